package com.baidu.tieba.play;

import android.net.Uri;
import android.widget.VideoView;

/**
 * Plays one video at a time in a VideoView and follows the page's pause and resume.
 */
public class PlayController {
    private final VideoView mVideoView;
    private String mUrl;

    public PlayController(VideoView videoView) {
        this.mVideoView = videoView;
    }

    public void play(String url) {
        this.mUrl = url;
        this.mVideoView.setVideoURI(Uri.parse(url));
        this.mVideoView.start();
    }

    public void pause() {
        this.mVideoView.pause();
    }

    public void resume() {
        if (this.mUrl != null) {
            this.mVideoView.start();
        }
    }

    public void stop() {
        this.mVideoView.stopPlayback();
        this.mUrl = null;
    }
}
