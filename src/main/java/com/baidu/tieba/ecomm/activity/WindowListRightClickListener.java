package com.baidu.tieba.ecomm.activity;

/**
 * Saves which products the person page shows: the ticked ones.
 */
class WindowListRightClickListener implements android.view.View.OnClickListener {
    private final EcommWindowListActivity activity;

    WindowListRightClickListener(EcommWindowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.windowListModel.updateDisplay(this.activity.mProductList);
    }
}
