/*
 * A video controller view that inflates its own list-specific layout.
 */
package com.baidu.tieba.VideoList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.tieba.R;
import com.baidu.tieba.play.VideoControllerView;

public class VideoListMediaControllerView extends VideoControllerView {
    public VideoListMediaControllerView(Context context) {
        super(context);
    }

    public VideoListMediaControllerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VideoListMediaControllerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Inflated with no parent, so the layout's root layout params are not applied here.
     */
    protected View createControllerView(Context context) {
        return View.inflate(context, R.layout.video_list_video_controller, null);
    }
}
