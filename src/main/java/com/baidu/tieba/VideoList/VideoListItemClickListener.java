package com.baidu.tieba.VideoList;

import android.view.View;

/**
 * A row's thread button: opens the thread whose id the button carries as its tag.
 */
class VideoListItemClickListener implements View.OnClickListener {
    private final VideoListActivity mActivity;

    VideoListItemClickListener(VideoListActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof String) {
            this.mActivity.jumpToPb((String) v.getTag());
        }
    }
}
