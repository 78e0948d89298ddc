/*
 * Handles the add-photo click on the product form by checking the image panel's count against its
 * maximum before the album opens.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Opens the album for as many more photos as the form has room for.
 */
class PhotoClickListener implements android.view.View.OnClickListener {
    private final EcommAddCommodityActivity activity;

    PhotoClickListener(EcommAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // When the count is at or above the maximum, the album does not open and only a toast
        // shows.
        if (this.activity.view.getImagePanel().getImageCount() >= this.activity.view.getImagePanel().getMaxImageCount()) {
            this.activity.showToast(com.baidu.tieba.R.string.ecomm_photos_full);
            return;
        }
        // The album's cap is set from the panel's maximum just before the album opens.
        this.activity.limitImageCount(this.activity.view.getImagePanel().getMaxImageCount());
        this.activity.openAlbum();
    }
}
