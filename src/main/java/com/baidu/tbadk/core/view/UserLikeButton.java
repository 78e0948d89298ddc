package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The follow button of a user; setColor styles it for followed or not followed.
 */
public class UserLikeButton extends TextView {
    public UserLikeButton(Context context) {
        this(context, null);
    }

    public UserLikeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setColor(false);
    }

    protected void setColor(boolean isLiked) {
    }
}
