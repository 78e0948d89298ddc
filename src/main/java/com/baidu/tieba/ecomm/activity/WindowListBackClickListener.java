/*
 * Closes the shop window list screen when its back button is tapped, by finishing the activity
 * with no result set.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Leaves the shop window.
 */
class WindowListBackClickListener implements android.view.View.OnClickListener {
    private final EcommWindowListActivity activity;

    WindowListBackClickListener(EcommWindowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.finish();
    }
}
