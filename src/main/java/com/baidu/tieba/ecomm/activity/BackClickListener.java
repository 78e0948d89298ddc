/*
 * Finishes the add-commodity activity on click, so nothing typed is kept.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Leaves the form unsaved.
 */
class BackClickListener implements android.view.View.OnClickListener {
    private final EcommAddCommodityActivity activity;

    BackClickListener(EcommAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.finish();
    }
}
