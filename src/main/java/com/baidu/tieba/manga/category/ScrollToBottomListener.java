package com.baidu.tieba.manga.category;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tieba.R;

/**
 * At the end of the list the next page is asked for, while one is to come.
 */
class ScrollToBottomListener implements BdListView.OnScrollToBottomListener {
    private final MangaCategoryActivity activity;

    ScrollToBottomListener(MangaCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToBottom() {
        if (this.activity.isDataLoaded && !this.activity.isLoading && this.activity.categoryDataModel.hasMore()) {
            this.activity.isLoading = true;
            this.activity.loadMoreView.setText(R.string.loading);
            this.activity.categoryDataModel.loadMore();
        }
    }
}
