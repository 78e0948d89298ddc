package com.baidu.tieba.VideoList;

import android.view.View;

import com.baidu.tieba.VideoList.barrage.BarrageSwitch;

/**
 * The page's buttons: back closes it, the barrage button turns the barrage on or off and keeps
 * the choice.
 */
class VideoListClickListener implements View.OnClickListener {
    private final VideoListActivity mActivity;

    VideoListClickListener(VideoListActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.mActivity.videoController.getBackButton()) {
            this.mActivity.finish();
        } else if (v == this.mActivity.videoController.getBarrageButton()) {
            BarrageSwitch.setOpen(!BarrageSwitch.isOpen());
            this.mActivity.videoController.setBarrageOpen(BarrageSwitch.isOpen());
        }
    }
}
