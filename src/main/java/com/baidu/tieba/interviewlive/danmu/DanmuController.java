/*
 * Scrolls interview-live comments across the screen from right to left on three stacked rows.
 * startLoop runs a background thread that posts work to the UI thread every 500 ms. On each tick
 * the track manager recomputes which rows have room, the data queue supplies the next comment, and
 * the view pool supplies a reusable item view. showItem then binds, places and animates that view.
 * When the animation ends, the view leaves its row and goes back to the pool; setData replaces the
 * comments and stop ends the loop and clears the rows.
 */
package com.baidu.tieba.interviewlive.danmu;

import android.animation.Animator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.pool.ObjectFactory;
import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.SubPbActivityConfig;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.interviewlive.InterviewLiveDanmu;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.stats.AdStatParams;

import java.util.List;
import java.util.Random;

/**
 * 功能：弹幕控制器
 */
public class DanmuController {

    /**
     * Supplies the inflater, the resources, the UI thread for the loop's posts and the message
     * sending used on click.
     */
    private BaseActivity mContext;
    private Random random;
    /**
     * Owns the row layouts inside the container; used by the loop's UI work, the animation end
     * listener and stop.
     */
    private DanmuTrackManager trackManager;
    /**
     * Its index moves on only after an item is really shown, so a comment that finds no row is
     * retried on the next tick.
     */
    private DanmuDataQueue dataQueue;
    private ObjectPool<DanmuItemHolder> viewPool;
    /**
     * Volatile because the loop thread reads these while startLoop and stop change them from other
     * threads.
     */
    private volatile boolean running;
    private volatile Thread loopThread;
    /**
     * Read once in the constructor; it is not updated afterwards.
     */
    private int mScreenWidth;
    private String mThreadId;

    public DanmuController(final BaseActivity context, RelativeLayout container) {
        this.mContext = context;
        random = new Random();
        dataQueue = new DanmuDataQueue();
        running = false;
        mScreenWidth = getScreenWidth();
        // Rows are created here, so they are already in the container before any loop starts.
        trackManager = new DanmuTrackManager(mContext.getPageContext().getPageActivity(), 3, container, mScreenWidth);
        viewPool = new ObjectPool<DanmuItemHolder>(new ObjectFactory<DanmuItemHolder>() {
            @Override
            public DanmuItemHolder createObject() {
                // Each new holder inflates its own item layout with wrap-content width and parent
                // height, and caches the text and icon views so binding needs no lookups.
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext.getPageContext().getPageActivity()).inflate(R.layout.danmu_item, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layout.setLayoutParams(params);
                HeadImageView portrait = (HeadImageView) layout.findViewById(R.id.danmu_user_icon);
                TextView content = (TextView) layout.findViewById(R.id.danmu_content);
                DanmuItemHolder danmuItemHolder = new DanmuItemHolder();
                danmuItemHolder.setLayout(layout);
                danmuItemHolder.setContentText(content);
                danmuItemHolder.setHeadIcon(portrait);
                return danmuItemHolder;
            }

            @Override
            public void destroyObject(DanmuItemHolder interviewLiveDanmuItemHolder) {
            }

            // Borrowing and returning leave the holder unchanged; bindItem overwrites its text,
            // icon, background and click listener each time it is shown.
            @Override
            public DanmuItemHolder activateObject(DanmuItemHolder interviewLiveDanmuItemHolder) {
                return interviewLiveDanmuItemHolder;
            }

            @Override
            public DanmuItemHolder passivateObject(DanmuItemHolder interviewLiveDanmuItemHolder) {
                return interviewLiveDanmuItemHolder;
            }
        }, 10, 0);
    }

    /**
     * Read only when an item is clicked, so it may be set after items are already showing.
     */
    public void setThreadId(String threadId) {
        this.mThreadId = threadId;
    }

    /**
     * Does nothing while running. After stop, a new call starts a fresh thread, and an older
     * thread still asleep exits on waking because it is no longer loopThread.
     */
    public void startLoop() {
        if (!running) {
            running = true;
            loopThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // The identity check keeps only the newest thread working when stop and
                        // startLoop follow each other quickly.
                        while (running && loopThread == this) {
                            // Limits the loop to at most one new item per tick; an interrupt ends
                            // the loop through the catch below.
                            sleep(500);
                            if (mContext != null && trackManager != null) {
                                // Row and view changes must run on the UI thread, so this thread
                                // only schedules them.
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // addToRandomFreeRow needs a fresh free-row list from this
                                        // call. When every row is busy, nothing is taken from the
                                        // queue or the pool.
                                        if (trackManager.refreshFreeRows()) {
                                            InterviewLiveDanmu toShow = dataQueue.getCurrentItem();
                                            DanmuItemHolder danmuItemHolder = viewPool.borrowObject();
                                            // The queue advances only when the item got a row, so
                                            // no comment is skipped.
                                            if (toShow != null && danmuItemHolder != null && showItem(toShow, danmuItemHolder)) {
                                                dataQueue.advanceIndex();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            loopThread.start();
        }
    }

    /**
     * A null or empty list is ignored and the current comments keep playing. Otherwise the list
     * replaces them but keeps the index, which getCurrentItem wraps to the start if it is now past
     * the end.
     */
    public void setData(List<InterviewLiveDanmu> dataList) {
        if (dataList != null && dataList.size() > 0) {
            dataQueue.setData(dataList);
        }
    }

    /**
     * Clearing running makes the loop thread exit after its sleep and makes showItem return false.
     * The rows are emptied at once.
     */
    public void stop() {
        running = false;
        trackManager.removeAllViews();
    }

    /**
     * Returns true only when the item was placed in a row and its animation was set up; otherwise
     * the caller leaves the queue index unchanged.
     */
    private boolean showItem(final InterviewLiveDanmu danmu, final DanmuItemHolder danmuItemHolder) {
        if (!running || danmu == null || danmuItemHolder == null) {
            return false;
        }
        bindItem(danmu, danmuItemHolder);
        final RelativeLayout layout = danmuItemHolder.getLayout();
        if (layout != null) {
            final int index = trackManager.addToRandomFreeRow(layout);
            if (index != -1) {
                // Adds a random start offset of 0 to 297 pixels, in steps of 3.
                int extraWidth = random.nextInt(100) * 3;
                layout.setX(mScreenWidth + extraWidth);
                // Travel is the screen width plus padding, icon, text and offset, so the item ends
                // at minus (padding plus icon plus text). With screen 1080, offset 30 and 400 for
                // the rest, it starts at x 1110, moves 1510 and ends at x -400.
                float realWidth = measureItemWidth(danmuItemHolder, extraWidth);
                ViewPropertyAnimator animation = layout.animate().translationXBy(-realWidth);
                // Sets a constant speed of 0.2 pixels per millisecond, so the 1510-pixel trip
                // above lasts 7550 ms.
                animation.setDuration((long) (realWidth / 0.2f));
                animation.setInterpolator(new LinearInterpolator());
                animation.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    // Removing the view frees the row for refreshFreeRows, and returning the
                    // holder lets the pool hand it out again.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //移出轨道并归还到复用池
                        trackManager.removeFromRow(layout, index);
                        viewPool.returnObject(danmuItemHolder);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the pixel width of the default display.
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Rebinds every part of a possibly reused holder: the skin background and text colour, a new
     * click listener for this comment, the text and the author portrait.
     */
    private void bindItem(final InterviewLiveDanmu danmu, DanmuItemHolder danmuItemHolder) {
        if (danmuItemHolder == null || danmu == null) {
            return;
        }
        RelativeLayout layout = danmuItemHolder.getLayout();
        SkinManager.setBackgroundResource(layout, R.drawable.danmu_item_bg);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdStatParams.logEvent("c10721", null);
                String postId = String.valueOf(danmu.getPostId());
                MetaData metaData = danmu.getAuthor();
                CustomMessage<SubPbActivityConfig> msg = new CustomMessage<SubPbActivityConfig>(2002001, new SubPbActivityConfig(mContext.getPageContext().getPageActivity()).createSubPbActivityConfig(mThreadId, postId, null, true, metaData.getUserName(), true, "", 0, null, null, false));
                mContext.sendMessage(msg);
            }
        });
        TextView contentText = danmuItemHolder.getContentText();
        contentText.setText(danmu.getContent());
        SkinManager.setViewTextColor(contentText, R.color.cpam_03_cp_cont_j);
        HeadImageView headIcon = danmuItemHolder.getHeadIcon();
        headIcon.startLoad(danmu.getAuthor().getPortrait(), 12, false);
    }


    /**
     * Estimates the width from dimension resources and the text width measured with the text
     * view's paint, instead of using the view's own width.
     */
    private float measureItemWidth(DanmuItemHolder danmuItemHolder, int extraWidth) {
        TextView textView = danmuItemHolder.getContentText();
        int viewPadding = (int) mContext.getResources().getDimension(R.dimen.danmu_item_min_height);
        int iconWidth = (int) mContext.getResources().getDimension(R.dimen.ds70);
        int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
        // Adding the screen width turns the item width into the full travel distance from the
        // right edge; extraWidth covers the random start offset.
        return viewPadding + iconWidth + mScreenWidth + textWidth + extraWidth;
    }
}
