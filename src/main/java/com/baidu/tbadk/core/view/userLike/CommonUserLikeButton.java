/*
 * Implements UserLikeView for the plain follow button: updateLikeStatus sets the label and the
 * colour, and bindOnClickListener wraps the controller's listener so that the after-click listener
 * runs after it.
 */
package com.baidu.tbadk.core.view.userLike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.tbadk.core.view.UserLikeButton;
import com.baidu.tieba.R;

/**
 * The common follow button: "+关注" or "已关注". A click goes to the controller, then to the
 * after-click listener.
 */
public class CommonUserLikeButton extends UserLikeButton implements UserLikeView {
    private View.OnClickListener afterOnClickListener;

    public CommonUserLikeButton(Context context) {
        this(context, null);
    }

    public CommonUserLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts in the not-followed state; the parent constructor has already called
        // setColor(false).
        updateLikeStatus(false);
    }

    public void setAfterOnClickListener(View.OnClickListener listener) {
        this.afterOnClickListener = listener;
    }

    @Override
    public void bindOnClickListener(final View.OnClickListener listener) {
        // Replaces any earlier click listener; the after-click listener is read at click time, so
        // it may be set before or after binding.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound listener runs first, so the after-click listener sees the click only
                // after the bound listener returns.
                listener.onClick(v);
                if (afterOnClickListener != null) {
                    afterOnClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void updateLikeStatus(boolean isLike) {
        setText(isLike ? R.string.user_liked : R.string.user_like);
        setColor(isLike);
    }
}
