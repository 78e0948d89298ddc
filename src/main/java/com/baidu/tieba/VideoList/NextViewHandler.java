package com.baidu.tieba.VideoList;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Fills the next-video ring over the last five seconds of the playing video: message 1 sets the
 * ring to the part of those seconds already played and comes again while the view is shown.
 */
class NextViewHandler extends Handler {
    private static final int TICK_MS = 100;
    private final NextView mNextView;

    NextViewHandler(NextView nextView, Looper looper) {
        super(looper);
        this.mNextView = nextView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || this.mNextView.player == null) {
            return;
        }
        int remaining = this.mNextView.player.getDuration() - this.mNextView.player.getCurrentPosition();
        this.mNextView.progressBar.setProgress(5000 - remaining);
        if (remaining > 0) {
            sendMessageDelayed(obtainMessage(1), TICK_MS);
        }
    }
}
