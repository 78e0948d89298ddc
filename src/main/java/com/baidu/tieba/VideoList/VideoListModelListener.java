package com.baidu.tieba.VideoList;

import com.baidu.tieba.VideoList.model.VideoListData;
import com.baidu.tieba.VideoList.model.VideoListModel;

import java.util.ArrayList;

/**
 * Shows each page the model loads and keeps the ids of the listed threads; the first page starts
 * playing its first video. A failed first load shows the no-data state.
 */
class VideoListModelListener implements VideoListModel.DataListener {
    private final VideoListActivity mActivity;

    VideoListModelListener(VideoListActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onDataLoaded(int pn, VideoListData data) {
        if (pn == 1 || this.mActivity.itemKeys == null) {
            this.mActivity.itemKeys = new ArrayList<>();
        }
        for (VideoListData.VideoItem video : data.getVideos()) {
            this.mActivity.itemKeys.add(video.tid);
        }
        this.mActivity.videoController.setVideos(pn == 1, data.getVideos(), this.mActivity.clickListener);
        if (pn == 1 && !this.mActivity.itemKeys.isEmpty()) {
            this.mActivity.selectedIndex = 0;
            this.mActivity.videoController.play(0);
        }
    }

    @Override
    public void onLoadFailed(int error, String errorString) {
        if (this.mActivity.itemKeys == null) {
            this.mActivity.videoController.setVideos(true, new ArrayList<VideoListData.VideoItem>(), this.mActivity.clickListener);
        }
    }
}
