/*
 * Plays a post's video inline over a thumbnail, with a loading indicator and either a countdown or
 * a full-screen progress bar. startPlay sets the source and starts the player, and the prepared
 * listener sets the volume and posts message 202 to a main-looper handler. When frames begin, 202
 * marks the view as playing and starts the countdown (301) and stall watchdog (401) loops, and in
 * thumbnail mode 501 hides the cached frame once playback passes startPosition. stopPlay cancels
 * every loop, saves the position, captures the current frame as the next thumbnail in thumbnail
 * mode and releases the frame retriever. Errors and surface loss both go through stopPlay.
 */
package com.baidu.tieba.pbextra.chudian.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.handler.MainThreadHandler;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.ToastUtil;
import com.baidu.tbadk.widget.ForeDrawableImageView;
import com.baidu.tieba.pb.view.PbBaseView;
import com.baidu.tieba.play.QuickVideoView;
import com.baidu.tieba.play.VideoBusiness;
import com.baidu.tieba.play.VideoPlayer;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.AutoPlayHelper;
import com.baidu.tieba.view.AudioAnimationView;

import java.util.concurrent.TimeUnit;

import tbclient.VideoInfo;

public class AutoPlayVideoView extends PbBaseView {
    private View mRootView;
    private Context mContext;

    private QuickVideoView videoView;
    private ForeDrawableImageView thumbnailView;
    private View loadingView;
    private RelativeLayout processBarLayout;
    private AudioAnimationView playingAnimationView;
    private TextView countDownView;
    private TextView checkDetailView;
    private View clickAreaView;
    private View errorTipView;
    private View secondaryView;
    private View contentWrapper;
    private PbChudianProcessBar fullScreenProcessBar;

    private int mSkinType = 3;
    /**
     * Set to 0 by startPlay, 1 by message 202 and 3 by stopPlay; 202 returns early on 1 so a
     * repeated start cannot restart the loops, and 401 stops once it is not 1.
     */
    private int playStatus = -1; // -1 not started, 0 loading, 1 playing, 3 stopped
    private boolean fullScreen = false;
    private boolean needDisplayBottomView = false;

    private VideoInfo videoInfo;
    private View.OnClickListener mOnClickListener = null;

    /**
     * Last sampled playback position in ms: the 401 watchdog compares against it to detect a
     * stall, and stopPlay saves it for callers and the frame grab.
     */
    private long currentPosition = 0;
    /**
     * Resume offset in ms, sought to on prepare or first frame; an error resets it to 0 so the
     * next play starts from the beginning.
     */
    private long startPosition = 0;
    /**
     * Player duration captured when frames first arrive; getDuration falls back to the VideoInfo
     * value while this is 0 or less.
     */
    private long mDuration = 0;
    private String referer;
    private float volumeLeft = 1.0f;
    private float volumeRight = 1.0f;

    /**
     * Frame saved by stopPlay; in thumbnail mode its presence keeps the thumbnail up while the
     * video starts, instead of showing the loading view.
     */
    private Bitmap thumbnailBitmap = null;
    private VideoBusiness businessData;
    private MediaMetadataRetriever metadataRetriever = null;

    /**
     * Message codes: 202 waits for the first frame, 301 ticks the countdown each second, 401
     * checks for stalls every 3 s, 501 polls every 200 ms to hide the cached thumbnail. Running on
     * the main looper keeps all view changes on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 202:
                    if (playStatus == 1) {
                        return;
                    }
                    // Being prepared does not mean frames are rendering, so the check repeats
                    // every 500 ms until the position is positive, carrying the same message
                    // object.
                    if (videoView.getCurrentPosition() <= 0) {
                        Message msg = mHandler.obtainMessage(202);
                        msg.obj = message.obj;
                        mHandler.sendMessageDelayed(msg, 500);
                        return;
                    }
                    // Starting currentPosition at the resume point lets the first 401 check see
                    // real progress made after it.
                    currentPosition = startPosition;
                    loadingView.setVisibility(GONE);
                    // With a cached frame, onPrepared has already sought and the thumbnail stays
                    // visible until 501 sees playback past startPosition; otherwise seek now and
                    // hide the thumbnail at once.
                    if (businessData.isThumbnailMode() && thumbnailBitmap != null) {
                        mHandler.removeMessages(501);
                        mHandler.sendEmptyMessageDelayed(501, (long) TimeUnit.MILLISECONDS.toMillis(200));
                    } else {
                        videoView.seekTo((int) startPosition);
                        thumbnailView.setVisibility(GONE);
                    }
                    mDuration = videoView.getDuration();
                    playStatus = 1;
                    // Both loops are cleared before being restarted so they never run twice in
                    // parallel.
                    mHandler.removeMessages(401);
                    mHandler.removeMessages(301);
                    mHandler.sendEmptyMessage(301);
                    mHandler.sendEmptyMessageDelayed(401, TimeUnit.SECONDS.toMillis(3));
                    if (fullScreen) {
                        fullScreenProcessBar.setVisibility(VISIBLE);
                        fullScreenProcessBar.showTime(startPosition, mDuration);
                        fullScreenProcessBar.startProgressUpdates();
                    } else {
                        playingAnimationView.reset();
                        playingAnimationView.start();
                    }
                    break;
                case 301:
                    int remainTime;
                    if (!fullScreen) {
                        // Remaining whole seconds, e.g. duration 65000 and position 5000 give 60;
                        // a negative value logs and ends the loop because no next tick is sent. In
                        // full screen the tick keeps rescheduling without changing any text.
                        remainTime = (int) TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration() - videoView.getCurrentPosition());
                        if (remainTime < 0) {
                            BdLog.e("AutoPlayVideoView: wrong time");
                            break;
                        }
                        countDownView.setText(StringUtils.translateSecondsToString(remainTime));
                    }
                    mHandler.sendEmptyMessageDelayed(301, TimeUnit.SECONDS.toMillis(1));
                    break;
                case 401:
                    if (playStatus != 1) {
                        return;
                    }
                    // If the position moved in the last 3 s, the video is running and the
                    // play-icon state is shown; if it did not move, the loading view is shown as
                    // if buffering.
                    if (currentPosition != videoView.getCurrentPosition()) {
                        currentPosition = videoView.getCurrentPosition();
                        showThumbnail();
                    } else {
                        showLoading();
                    }
                    mHandler.sendEmptyMessageDelayed(401, TimeUnit.SECONDS.toMillis(3));
                    break;
                case 501:
                    // Polling ends for good when the player is paused, thumbnail mode is off or no
                    // frame is cached.
                    if (!videoView.isPlaying() || !businessData.isThumbnailMode() || thumbnailBitmap == null) {
                        return;
                    }
                    // E.g. startPosition 12000: the thumbnail stays until a check sees 12001 or
                    // more, checking again every 200 ms.
                    if (videoView.getCurrentPosition() > startPosition) {
                        thumbnailView.setVisibility(GONE);
                    } else {
                        mHandler.sendEmptyMessageDelayed(501, (long) TimeUnit.MILLISECONDS.toMillis(200));
                    }
                default:
                    break;
            }

        }
    };

    private VideoPlayer.OnPreparedListener preparedListener = new VideoPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(VideoPlayer videoPlayer) {
            if (videoPlayer != null) {
                // The retriever is opened once per play session on the URL being played; stopPlay
                // releases it and sets it back to null, so the next prepare opens a fresh one.
                if (videoView != null && businessData.isThumbnailMode()) {
                    if (metadataRetriever == null) {
                        metadataRetriever = new MediaMetadataRetriever();
                        try {
                            metadataRetriever.setDataSource(businessData.getVideoUrl(businessData.getPlayIndex()));
                        } catch (IllegalArgumentException ex) {
                            BdLog.e(ex.getMessage());
                        }
                    }
                    // Seeking here, before the first frame, means playback resumes at the same
                    // point the cached thumbnail shows.
                    if (thumbnailBitmap != null) {
                        videoView.seekTo((int) startPosition);
                    }
                }
                videoPlayer.setVolume(volumeLeft, volumeRight);
                // UI work is handed to the handler as message 202 rather than done in this
                // callback.
                Message message = mHandler.obtainMessage(202);
                message.obj = videoInfo;
                mHandler.sendMessage(message);
            }
        }
    };
    private VideoPlayer.OnErrorListener errorListener = new VideoPlayer.OnErrorListener() {
        @Override
        public boolean onError(VideoPlayer videoPlayer, int what, int extra) {
            // After stopping, full screen shows the error tip without a play icon, while inline
            // shows a toast and the play icon; returning true reports the error as handled.
            stopPlay();
            showThumbnail();
            startPosition = 0;
            if (fullScreen) {
                thumbnailView.setForegroundDrawable(0);
                errorTipView.setVisibility(VISIBLE);
            } else {
                ToastUtil.showToast(getContext(), R.string.error_network_videoview);
                thumbnailView.setForegroundDrawable(R.drawable.btn_chudian_cover_play_small);
                errorTipView.setVisibility(GONE);
            }
            return true;
        }
    };

    private VideoPlayer.OnCompletionListener completeListener = null;

    private QuickVideoView.SurfaceListener surfaceListener = new QuickVideoView.SurfaceListener() {
        @Override
        public void onSurfaceDestroyed() {
            // Losing the surface ends the session through stopPlay, which grabs the frame and
            // releases the retriever.
            stopPlay();
        }
    };

    /**
     * Runs on MainThreadHandler; stopPlay removes it so a pending start cannot fire after the view
     * was stopped.
     */
    private Runnable playRunnable = new Runnable() {

        @Override
        public void run() {
            if (videoInfo != null && videoView != null) {
                startPlay();
            }
        }
    };

    public AutoPlayVideoView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public AutoPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.mContext = context;
        init();
    }

    public AutoPlayVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    /**
     * Inflates the layout into this view and binds the children; the VideoBusiness created here is
     * shared with videoView and supplies thumbnail mode and the play URL.
     */
    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.auto_play_video_view, this, true);
        contentWrapper = mRootView.findViewById(R.id.content_wrapper);
        secondaryView = mRootView.findViewById(R.id.auto_play_video_secondary_view);
        thumbnailView = (ForeDrawableImageView) mRootView.findViewById(R.id.pb_list_video_item_thumbnail);
        loadingView = mRootView.findViewById(R.id.pb_layout_loading);
        processBarLayout = (RelativeLayout) mRootView.findViewById(R.id.process_bar);
        videoView = (QuickVideoView) mRootView.findViewById(R.id.auto_play_video_view);
        businessData = new VideoBusiness(mContext);
        videoView.setBusiness(businessData);
        playingAnimationView = (AudioAnimationView) mRootView.findViewById(R.id.playing_animation);
        countDownView = (TextView) mRootView.findViewById(R.id.count_down_process);
        fullScreenProcessBar = (PbChudianProcessBar) mRootView.findViewById(R.id.full_screen_process_bar);
        checkDetailView = (TextView) mRootView.findViewById(R.id.check_detail);
        checkDetailView.setTag(R.id.pb_new_chudian_need_statistic_click, true);
        errorTipView = mRootView.findViewById(R.id.chudian_error_tip);
        clickAreaView = mRootView.findViewById(R.id.available_click_area);
    }

    private boolean canAutoPlay() {
        return AutoPlayHelper.canAutoPlay();
    }

    /**
     * Needs videoInfo set before it is called. When auto-play is not allowed, only the play-icon
     * thumbnail is shown. The loading view is skipped when a cached frame will cover startup.
     */
    public void startPlay() {
        if (canAutoPlay()) {
            videoView.setDataSource(videoInfo.video_url, referer);
            videoView.start();
            playStatus = 0;
            if (!businessData.isThumbnailMode() || thumbnailBitmap == null) {
                showLoading();
            }

            errorTipView.setVisibility(GONE);
            switchProgressBar(fullScreen);
        } else {
            showThumbnail();
        }
    }

    public void stopPlay() {
        // All handler loops and any pending playRunnable are cancelled first so no tick touches
        // the view after playback stops.
        mHandler.removeMessages(202);
        mHandler.removeMessages(301);
        mHandler.removeMessages(401);
        mHandler.removeMessages(501);
        fullScreenProcessBar.destroy();
        MainThreadHandler.getInstance().removeCallbacks(playRunnable);
        // Position and frame are captured only while the player is still playing; the frame is
        // taken at the nearest time to currentPosition, converted from ms to µs.
        if (videoView.isPlaying()) {
            currentPosition = videoView.getCurrentPosition();
            if (businessData.isThumbnailMode() && metadataRetriever != null) {
                Bitmap frameCache = null;
                try {
                    frameCache = metadataRetriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(currentPosition), MediaMetadataRetriever.OPTION_CLOSEST);
                    if (frameCache != null && frameCache.getWidth() > 0 && frameCache.getHeight() > 0) {
                        // The frame is scaled to the video's stated size, e.g. a 320x180 frame for
                        // a 640x360 video gets a 2x2 scale.
                        float widthRate = (float) videoInfo.video_width / frameCache.getWidth();
                        float heightRate = (float) videoInfo.video_height / frameCache.getHeight();
                        Matrix matrix = new Matrix();
                        matrix.postScale(widthRate, heightRate);
                        // The old bitmap is recycled only after the new one is set on the view, so
                        // the view never holds a recycled bitmap.
                        Bitmap tempBitmap = thumbnailBitmap;
                        Bitmap scaledBitmap = Bitmap.createBitmap(frameCache, 0, 0, frameCache.getWidth(), frameCache.getHeight(), matrix, true);
                        thumbnailBitmap = scaledBitmap;
                        thumbnailView.setImageBitmap(thumbnailBitmap);
                        thumbnailView.setForegroundDrawable(0);
                        if (tempBitmap != null) {
                            tempBitmap.recycle();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The raw frame is recycled on every path, including after an exception,
                    // unless createBitmap returned it as the bitmap now shown.
                    if (frameCache != null && frameCache != thumbnailBitmap) {
                        try {
                            frameCache.recycle();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // The retriever is released on every stop, whether or not a frame was grabbed.
        if (metadataRetriever != null) {
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            metadataRetriever = null;
        }
        playStatus = 3;

        // The thumbnail is made visible before playback stops so it covers the video surface.
        thumbnailView.setVisibility(VISIBLE);
        videoView.stopPlayback();
        playingAnimationView.reset();
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnCompleteListener(VideoPlayer.OnCompletionListener listener){
        completeListener = listener;
    }

    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        thumbnailView.setForegroundDrawable(0);
    }

    private void showThumbnail() {
        loadingView.setVisibility(GONE);
        thumbnailView.setForegroundDrawable(R.drawable.btn_chudian_cover_play_small);
    }

    /**
     * Prefers the duration read from the player at first frame, otherwise the one in videoInfo,
     * which must then be non-null.
     */
    public long getDuration() {
        if (videoView == null) {
            return videoInfo.video_duration;
        } else if (mDuration <= 0) {
            return videoInfo.video_duration;
        } else {
            return mDuration;
        }
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * Full screen hands the player to the progress bar, whose updates start from message 202;
     * inline hides and stops the bar and shows the countdown layout. The 301 loop is cleared so
     * 202 restarts it.
     */
    private void switchProgressBar(boolean isFullScreen) {
        mHandler.removeMessages(301);
        if (isFullScreen) {
            processBarLayout.setVisibility(GONE);
            fullScreenProcessBar.setPlayer(videoView);
        } else {
            fullScreenProcessBar.setVisibility(GONE);
            fullScreenProcessBar.destroy();
            processBarLayout.setVisibility(VISIBLE);
        }
    }

    public void setNeedDisplayBottomView(boolean needDisplay) {
        needDisplayBottomView = needDisplay;
    }
}
