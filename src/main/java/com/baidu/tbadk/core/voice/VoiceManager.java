package com.baidu.tbadk.core.voice;

import android.app.Activity;
import android.media.MediaPlayer;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.VoiceData;

/**
 * Plays the voice clips of a page through Android's MediaPlayer, one at a time, and stops with
 * the page.
 */
public class VoiceManager {
    private MediaPlayer mPlayer;
    private VoicePlayView mPlaying;

    private static final VoiceManager INSTANCE = new VoiceManager();

    /** The manager the pages share. */
    public static VoiceManager instance() {
        return INSTANCE;
    }

    public void onCreate(TbPageContext<?> pageContext) {
    }

    public void onStart(TbPageContext<?> pageContext) {
    }

    public void onResume(TbPageContext<?> pageContext) {
    }

    public void onPause(TbPageContext<?> pageContext) {
        stopPlay();
    }

    public void onStop(TbPageContext<?> pageContext) {
        stopPlay();
    }

    public void onDestory(TbPageContext<?> pageContext) {
        stopPlay();
    }

    public void onSaveInstanceState(Activity activity) {
    }

    /** Plays the clip at url for the view, stopping any other; the view hears start and end. */
    public void startPlay(String url, final VoicePlayView view) {
        stopPlay();
        this.mPlaying = view;
        try {
            this.mPlayer = new MediaPlayer();
            this.mPlayer.setDataSource(url);
            this.mPlayer.setOnPreparedListener(MediaPlayer::start);
            this.mPlayer.setOnCompletionListener(player -> stopPlay());
            this.mPlayer.prepareAsync();
            view.onPlayStateChanged(true);
        } catch (Exception e) {
            stopPlay();
        }
    }

    public boolean isPlaying(VoicePlayView view) {
        return this.mPlayer != null && this.mPlaying == view;
    }

    public void stopPlay() {
        if (this.mPlayer != null) {
            this.mPlayer.release();
            this.mPlayer = null;
        }
        if (this.mPlaying != null) {
            VoicePlayView view = this.mPlaying;
            this.mPlaying = null;
            view.onPlayStateChanged(false);
        }
    }

    /** A page that plays voice clips. */
    public interface VoiceHost {
        VoiceManager getVoiceManager();

        VoicePlayView getPlayViewByModel(VoiceData.VoiceModel voiceModel);
    }

    /** A view that shows a clip playing or not. */
    public interface VoicePlayView {
        void onPlayStateChanged(boolean playing);
    }
}
