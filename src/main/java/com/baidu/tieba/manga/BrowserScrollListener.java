/*
 * Closes the reader's more menu as soon as the page list starts moving, by touch or by fling. The
 * scroll positions themselves are not used.
 */
package com.baidu.tieba.manga;

import android.widget.AbsListView;

/**
 * Scrolling the pages closes the more menu.
 */
class BrowserScrollListener implements AbsListView.OnScrollListener {
    private final MangaBrowserActivity activity;

    BrowserScrollListener(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only leaving the idle state triggers this, so settling back to idle leaves the menu as
        // it is.
        if (scrollState != SCROLL_STATE_IDLE) {
            this.activity.mangaView.hideMoreMenu();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
