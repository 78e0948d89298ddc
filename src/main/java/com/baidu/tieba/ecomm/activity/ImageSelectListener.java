package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.view.CommodityImagePanel;

/**
 * A tap on a photo of the form takes it out, which leaves room for another in the album.
 */
class ImageSelectListener implements CommodityImagePanel.OnImageSelectListener {
    private final EcommAddCommodityActivity activity;

    ImageSelectListener(EcommAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelect(int index) {
        this.activity.view.getImagePanel().removeImage(index);
        this.activity.limitImageCount(this.activity.view.getImagePanel().getMaxImageCount());
    }
}
