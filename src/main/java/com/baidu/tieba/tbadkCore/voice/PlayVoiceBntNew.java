/*
 * A text button that plays or stops one voice clip through the VoiceManager of the context hosting
 * it. setVoiceModel binds the clip and draws the idle label, a tap calls toggle, and the manager
 * reports back through onPlayStateChanged, which redraws the label with the clip's length. The
 * button keeps only its model: whether it is playing is asked of the manager by passing this
 * button. reset stops this button's playback and clears it so it can be bound again.
 */
package com.baidu.tieba.tbadkCore.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.core.voice.VoiceManager;
import com.baidu.tieba.R;

/**
 * A voice clip's play button: it shows the clip's length, and a tap plays the clip from the app's
 * server ("c/p/voice?voice_md5=<id>") through the page's VoiceManager, or stops it.
 */
public class PlayVoiceBntNew extends TextView implements VoiceManager.VoicePlayView {
    private VoiceData.VoiceModel mModel;

    public PlayVoiceBntNew(Context context, PLAY_TYPE type) {
        this(context, (AttributeSet) null);
    }

    public PlayVoiceBntNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(v -> toggle());
    }

    /**
     * Drawing the idle label right away keeps a reused button from showing the earlier clip's
     * playing text.
     */
    public void setVoiceModel(VoiceData.VoiceModel model) {
        this.mModel = model;
        onPlayStateChanged(false);
    }

    private VoiceManager manager() {
        // Only a context that implements VoiceHost supplies a manager; anywhere else this is null
        // and taps do nothing.
        return getContext() instanceof VoiceManager.VoiceHost ? ((VoiceManager.VoiceHost) getContext()).getVoiceManager() : null;
    }

    private void toggle() {
        VoiceManager manager = manager();
        // Without a manager, a model or a clip id there is nothing to address, so the tap is
        // ignored.
        if (manager == null || this.mModel == null || this.mModel.getId() == null) {
            return;
        }
        if (manager.isPlaying(this)) {
            manager.stopPlay();
        } else {
            // For a clip id "abc" the address is SERVER_ADDRESS + "c/p/voice?voice_md5=abc"; this
            // button is passed so the manager can tell it when playback starts and stops.
            manager.startPlay(TbConfig.SERVER_ADDRESS + "c/p/voice?voice_md5=" + this.mModel.getId(), this);
        }
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        // With no model bound the label shows a length of 0.
        int duration = this.mModel == null ? 0 : this.mModel.duration;
        setText(getContext().getString(playing ? R.string.voice_playing : R.string.voice_play, duration));
    }

    /** Stops showing a clip, as a button going back to its pool. */
    public void reset() {
        VoiceManager manager = manager();
        if (manager != null && manager.isPlaying(this)) {
            manager.stopPlay();
        }
        this.mModel = null;
        setText(null);
    }

    public enum PLAY_TYPE {
        NORMAL
    }
}
