package com.baidu.tbadk.core.view.userLike;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The follow button of the forum lists' user cards: the common follow button, its colours taken
 * again when the skin changes.
 */
public class EntelechyUserLikeButton extends CommonUserLikeButton {
    private boolean mIsLike;

    public EntelechyUserLikeButton(Context context) {
        super(context);
    }

    public EntelechyUserLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateLikeStatus(boolean isLike) {
        this.mIsLike = isLike;
        super.updateLikeStatus(isLike);
    }

    public void onChangeSkinType(int skinType) {
        updateLikeStatus(this.mIsLike);
    }
}
