package com.baidu.tieba.VideoList;

/**
 * At the end of the list, asks for the next page while there is one.
 */
class VideoListViewListener implements VideoListViewController.ViewListener {
    private final VideoListActivity mActivity;

    VideoListViewListener(VideoListActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onScrollToEnd() {
        if (this.mActivity.listModel.hasMore()) {
            this.mActivity.listModel.loadPage(this.mActivity.listModel.getPn() + 1);
        }
    }
}
