package com.baidu.tieba.manga.category;

import com.baidu.tbadk.core.view.PullRefreshView;

/**
 * A pull on the list asks for the first page again.
 */
class PullRefreshListener implements PullRefreshView.ListPullRefreshListener {
    private final MangaCategoryActivity activity;

    PullRefreshListener(MangaCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListPullRefresh(boolean isPulled) {
        if (!this.activity.isLoading) {
            this.activity.isLoading = true;
            this.activity.categoryDataModel.refreshData();
        }
    }
}
