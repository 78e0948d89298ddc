package com.baidu.tieba.manga.cover;

import com.baidu.tieba.tbadkCore.UnlikeModel;

/**
 * The unfollow of the cartoon's forum came back: not followed now, or the reason it failed.
 */
class ForumFollowCallback implements UnlikeModel.Callback {
    private final MangaCoverActivity activity;

    ForumFollowCallback(MangaCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, long fid) {
        this.activity.cartoonDetail.setLiked(false);
        this.activity.setFocusState(false);
    }

    @Override
    public void onFailure(String errorString, long errorNo) {
        this.activity.showToast(errorString);
    }
}
