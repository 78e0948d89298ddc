/*
 * A like button for the video list that restyles itself by liked state. It reads colors and
 * drawables from the application's resources.
 */
package com.baidu.tieba.VideoList;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.UserLikeButton;
import com.baidu.tieba.R;

public class VideoListUserLikeButton extends UserLikeButton {
    public VideoListUserLikeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VideoListUserLikeButton(Context context) {
        super(context);
    }

    /**
     * Liked shows plain text in one color, with no background or icon. Not liked restores the
     * rectangle background selector and a left "add" icon. Both branches set every property, so
     * switching states leaves nothing over from the other.
     */
    protected void setColor(boolean isLiked) {
        if (isLiked) {
            setTextColor(getResources().getColor(R.color.cp_cont_e_1));
            setBackgroundDrawable(null);
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }
        setTextColor(getResources().getColor(R.color.btn_user_like_text_color));
        setBackgroundResource(R.drawable.selector_user_like_rectangle);
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.selector_user_like_add), null, null, null);
    }

    /**
     * Uses the application's resources instead of the context the button was created with.
     */
    public Resources getResources() {
        return TbadkCoreApplication.getInst().getResources();
    }
}
