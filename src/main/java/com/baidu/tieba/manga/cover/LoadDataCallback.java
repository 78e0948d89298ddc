package com.baidu.tieba.manga.cover;

import com.baidu.tieba.R;

/**
 * The follow of the cartoon's forum came back: followed now, or the reason it failed.
 */
class LoadDataCallback implements com.baidu.adp.base.LoadDataCallback {
    private final MangaCoverActivity activity;

    LoadDataCallback(MangaCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object data) {
        if (data == null) {
            String error = this.activity.likeModel.getErrorString();
            this.activity.showToast(error == null || error.length() == 0 ? this.activity.getString(R.string.manga_follow_failed) : error);
            return;
        }
        this.activity.cartoonDetail.setLiked(true);
        this.activity.setFocusState(true);
    }
}
