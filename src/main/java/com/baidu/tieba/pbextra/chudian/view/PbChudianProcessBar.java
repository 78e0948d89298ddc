/*
 * Shows elapsed time, total time and a read-only seek bar for a
 * MediaController.MediaPlayerControl, polling it on a main-looper handler. Callers set the player,
 * call showTime to show static times and freeze updates, then startProgressUpdates to begin
 * polling. destroy stops polling but keeps the player.
 */
package com.baidu.tieba.pbextra.chudian.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.tieba.pluginInjectCore.R;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PbChudianProcessBar extends RelativeLayout {
    private View mRootView;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private SeekBar seekBar;
    /**
     * Poll period in ms: at least 50 and a multiple of 50 once startProgressUpdates has set it.
     */
    private int updateInterval = 50;
    private boolean updateEnabled = true;

    private MediaController.MediaPlayerControl player;
    private StringBuilder formatBuilder;
    private Formatter formatter;

    /**
     * Each message 1 refreshes the views and reschedules itself to land on the next multiple of
     * the interval, e.g. interval 100 and position 1234 give a delay of 66.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (updateEnabled && player != null) {
                        int pos = updateProgress();
                        Message message = obtainMessage(1);
                        sendMessageDelayed(message, updateInterval - (pos % updateInterval));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public PbChudianProcessBar(Context context) {
        super(context);
        init(context);
    }

    public PbChudianProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PbChudianProcessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.chudian_process_bar, this, true);
        currentTimeView = (TextView) mRootView.findViewById(R.id.chudian_current_time);
        totalTimeView = (TextView) mRootView.findViewById(R.id.chudian_total_time);
        seekBar = (SeekBar) mRootView.findViewById(R.id.chudian_seek_bar);
        // Disabled and without a thumb, so the bar only displays progress and takes no input.
        seekBar.setEnabled(false);
        seekBar.setThumb(null);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    public void setPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    /**
     * Turns polling off so the shown times are not overwritten until startProgressUpdates runs.
     */
    public void showTime(long currentTime, long totalTime) {
        updateEnabled = false;
        mHandler.removeMessages(1);
        seekBar.setProgress(0);
        currentTimeView.setText(formatTime(currentTime));
        totalTimeView.setText(formatTime(totalTime));
    }

    public void startProgressUpdates() {
        if (player != null) {
            // Aims for about 200 updates per clip rounded down to 50 ms steps: 60000 ms gives 300;
            // 5000 ms gives 25, then 0, then the minimum of 50.
            updateInterval = player.getDuration() / 200 / 50 * 50;
            if (updateInterval < 50) {
                updateInterval = 50;
            }
            updateEnabled = true;
            mHandler.removeMessages(1);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(1), updateInterval - (player.getCurrentPosition() % updateInterval));
        }
    }

    private int updateProgress() {
        if (player == null) {
            return 0;
        }

        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 10000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            player.getBufferPercentage();
        }

        if (currentTimeView != null && duration > 0) {
            currentTimeView.setText(formatTime(position));
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }

        return position;
    }

    /**
     * E.g. 3725000 ms gives 1:02:05 and 65000 ms gives 01:05. The shared builder is cleared on
     * each call and the result is copied out with toString.
     */
    private String formatTime(long milliseconds) {
        formatBuilder.setLength(0);
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        long seconds = totalSeconds % TimeUnit.MINUTES.toSeconds(1);
        long minutes = (totalSeconds / TimeUnit.MINUTES.toSeconds(1)) % TimeUnit.HOURS.toMinutes(1);
        long hours = totalSeconds / TimeUnit.HOURS.toSeconds(1);

        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Cancels only the pending poll; a later startProgressUpdates resumes with the same player.
     */
    public void destroy() {
        mHandler.removeMessages(1);
    }
}
