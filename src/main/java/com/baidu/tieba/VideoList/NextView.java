/*
 * A "next video" button built around a round progress ring. show makes it visible and posts
 * message 1 to a main-thread handler. hide clears the ring, hides the view and drops that pending
 * message. setPlayer only stores the player for later use; this class never calls into it.
 */
package com.baidu.tieba.VideoList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;

import com.baidu.tieba.R;

public class NextView extends LinearLayout {
    /**
     * Package-visible and only assigned in setPlayer. It stays null until a caller sets it.
     */
    MediaController.MediaPlayerControl player;
    RoundProgressBar progressBar;
    /**
     * Bound to the main looper, so messages sent from show are handled on the UI thread regardless
     * of the calling thread.
     */
    private Handler mHandler = new NextViewHandler(this, Looper.getMainLooper());

    public NextView(Context context) {
        super(context);
        init(context);
    }

    public NextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public NextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout into this view, so round_progress must exist in that layout or the
        // cast below fails.
        LayoutInflater.from(context).inflate(R.layout.view_next_video_button, this);
        this.progressBar = (RoundProgressBar) findViewById(R.id.round_progress);
        this.progressBar.setCircleColor(context.getResources().getColor(R.color.cp_cont_g));
        // Replaces the ring's default stroke width of 10 with 3 and sets the maximum to 5000.
        // Progress values are clamped to 0..5000.
        this.progressBar.setCircleWidth(3);
        this.progressBar.setMax(5000);
    }

    public void setPlayer(MediaController.MediaPlayerControl mediaPlayerControl) {
        this.player = mediaPlayerControl;
    }

    public void show() {
        // Message 1 is posted only after the view is made visible.
        setVisibility(View.VISIBLE);
        this.mHandler.sendMessage(this.mHandler.obtainMessage(1));
    }

    public void hide() {
        // Progress is reset to 0 so the next show starts from an empty ring.
        // Pending message 1 is removed so nothing runs once the view is hidden.
        this.progressBar.setProgress(0);
        setVisibility(View.GONE);
        this.mHandler.removeMessages(1);
    }
}
