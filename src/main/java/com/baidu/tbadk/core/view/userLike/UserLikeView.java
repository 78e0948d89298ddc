package com.baidu.tbadk.core.view.userLike;

import android.view.View;

/**
 * A follow button that a UserLikeController drives: it takes the controller's click handler and
 * shows whether the user is followed.
 */
public interface UserLikeView {
    void bindOnClickListener(View.OnClickListener listener);

    void updateLikeStatus(boolean isLike);
}
