/*
 * Handles the play event raised when a row of the video list is tapped: it records the tapped row
 * as the activity's selected index and has the view controller start that row's video.
 */
package com.baidu.tieba.VideoList;

import com.baidu.tbadk.mvc.delegate.EventDelegate;

/**
 * Plays the row the user tapped.
 */
class VideoListEventDelegate implements EventDelegate {
    private final VideoListActivity mActivity;

    VideoListEventDelegate(VideoListActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean onEventDispatch(int eventId, Object data) {
        // Any other event, a payload that is not an Integer, or an index at or past the number of
        // known thread ids is reported as unhandled by returning false.
        if (eventId != VideoListViewController.EVENT_PLAY || !(data instanceof Integer) || (Integer) data >= this.mActivity.itemKeys.size()) {
            return false;
        }
        this.mActivity.selectedIndex = (Integer) data;
        this.mActivity.videoController.play(this.mActivity.selectedIndex);
        return true;
    }
}
