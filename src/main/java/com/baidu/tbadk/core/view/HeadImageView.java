/*
 * Sets up an image view as an avatar: it starts with a default picture, crops to fill, can be
 * clipped to an oval, and turns portrait keys into server paths before passing them to
 * TbImageView's loader. The user id and name are only stored here for callers to read back.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

/**
 * A user's avatar: it loads the portrait from the app's server ("portrait/<portrait>"), shows a
 * default head until then, and keeps the user it shows.
 */
public class HeadImageView extends TbImageView {
    private String mUserId;
    private String mUserName;

    public HeadImageView(Context context) {
        this(context, null);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.icon_default_avatar);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Clipping follows the outline: round uses an oval over the whole view, otherwise the outline
     * goes back to the background's, so the corners show again.
     */
    public void setIsRound(boolean round) {
        setClipToOutline(round);
        setOutlineProvider(round ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        } : ViewOutlineProvider.BACKGROUND);
    }

    @Override
    public void startLoad(String portrait, int type, boolean isCdn) {
        // A null or empty portrait clears the loader's state through reset and shows the default
        // picture instead of loading anything.
        if (portrait == null || portrait.length() == 0) {
            reset();
            setImageResource(R.drawable.icon_default_avatar);
            return;
        }
        // Sets the default picture only when nothing is shown yet, so an avatar already shown
        // stays until the new one arrives.
        if (getDrawable() == null) {
            setImageResource(R.drawable.icon_default_avatar);
        }
        // A bare key such as abc becomes portrait/abc; any value that holds a slash is passed on
        // as it stands.
        super.startLoad(portrait.contains("/") ? portrait : "portrait/" + portrait, type, isCdn);
    }

    public String getUserId() {
        return this.mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
}
