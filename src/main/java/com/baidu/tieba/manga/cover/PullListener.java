/*
 * Reloads the cover data through the activity's cover model on every pull-to-refresh, whatever the
 * pulled flag says.
 */
package com.baidu.tieba.manga.cover;

import com.baidu.tbadk.core.view.PullRefreshView;

/**
 * A pull on the cover loads it again.
 */
class PullListener implements PullRefreshView.ListPullRefreshListener {
    private final MangaCoverActivity activity;

    PullListener(MangaCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListPullRefresh(boolean isPulled) {
        this.activity.coverDataModel.loadData();
    }
}
