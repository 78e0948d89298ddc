/*
 * Hosts a danmaku overlay whose drawing is scheduled by a DanmakuHandler running on a chosen
 * Looper, while the actual painting happens in onDraw on the view's own thread. prepare and
 * createDrawLooper build the handler and, when needed, a HandlerThread. setDataSource, start,
 * pause, resume, seekTo and show/hide pass their work to that handler. The handler thread and the
 * UI thread meet through drawLock and drawDone: getDrawTime and clear can block in waitForDraw
 * until onDraw calls signalDrawDone. Teardown in destroyDrawHandler nulls the handler first and
 * then wakes any waiter.
 */
package com.baidu.tieba.danmaku.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.tieba.danmaku.controller.DanmakuCanvasUtils;
import com.baidu.tieba.danmaku.controller.DanmakuDrawingState;
import com.baidu.tieba.danmaku.controller.DanmakuHandler;
import com.baidu.tieba.danmaku.controller.DanmakuViewControl;
import com.baidu.tieba.danmaku.danmaku.model.BaseDanmaku;
import com.baidu.tieba.danmaku.danmaku.model.DanmakuList;
import com.baidu.tieba.danmaku.danmaku.model.android.DanmakuContext;
import com.baidu.tieba.danmaku.danmaku.parser.DanmakuParser;
import com.baidu.tieba.danmaku.danmaku.renderer.DanmakuDrawer;
import com.baidu.tieba.danmaku.danmaku.util.DanmakuClock;

import java.util.LinkedList;
import java.util.Locale;

public class DanmakuView extends View implements DanmakuViewControl, DanmakuDrawingState {
    /**
     * Kept here so setOnDanmakuClickListener can toggle clickability and getOnDanmakuClickListener
     * can hand it back.
     */
    private DanmakuViewControl.DanmakuClickListener clickListener;
    /**
     * Stored as well as forwarded, so that setDataSource can apply it again to a handler created
     * after setCallback was called.
     */
    private DanmakuHandler.DanmakuCallback callback;
    /**
     * Set when the next onDraw should only clear the canvas; onDraw resets it after clearing, and
     * showAt also resets it.
     */
    private boolean clearPending;
    private boolean danmakuVisible;
    DanmakuHandler drawHandler;
    /**
     * Read only when prepare creates a handler, so a change takes effect on the next handler. 0
     * means a default-priority thread, 1 the main looper, 2 and 3 a raised or lowered priority.
     */
    protected int drawingThreadType;
    /**
     * Id of the thread that constructed the view; clear compares the current thread against it to
     * decide whether it may block.
     */
    private long mainThreadId;
    private DanmakuGestureHandler gestureDetector;
    /**
     * Created lazily in onDraw the first time FPS display is on; calculateFps trims it to at most
     * 50 timestamps.
     */
    private LinkedList<Long> fpsTimestamps;
    private boolean showFps;
    private HandlerThread drawThread;
    /**
     * Monitor for the draw handshake: waitForDraw waits on it, and signalDrawDone sets drawDone
     * and notifies under it.
     */
    private Object drawLock;
    private boolean drawDone;
    /**
     * Lets onDraw paint even while hidden, so a redraw requested by clear or getDrawTime still
     * reaches signalDrawDone.
     */
    private boolean invalidatePending;
    /**
     * Reset to 0 by resume just before resumeRunnable is posted.
     */
    int resumeRetries;
    private Runnable resumeRunnable;
    /**
     * Becomes true after the first onLayout and stays true; until then getDrawTime returns 0 and
     * clear does nothing.
     */
    private boolean layoutDone;
    private boolean shown;

    public DanmakuView(Context context) {
        super(context);
        this.danmakuVisible = true;
        this.shown = true;
        this.drawingThreadType = 0;
        this.drawLock = new Object();
        this.drawDone = false;
        this.invalidatePending = false;
        this.resumeRetries = 0;
        // Each constructor repeats the same defaults and then calls init: visible and shown,
        // thread type 0, a fresh lock, and no draw or redraw pending.
        this.resumeRunnable = new DanmakuResumeTask(this);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.danmakuVisible = true;
        this.shown = true;
        this.drawingThreadType = 0;
        this.drawLock = new Object();
        this.drawDone = false;
        this.invalidatePending = false;
        this.resumeRetries = 0;
        this.resumeRunnable = new DanmakuResumeTask(this);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.danmakuVisible = true;
        this.shown = true;
        this.drawingThreadType = 0;
        this.drawLock = new Object();
        this.drawDone = false;
        this.invalidatePending = false;
        this.resumeRetries = 0;
        this.resumeRunnable = new DanmakuResumeTask(this);
        init();
    }

    private void init() {
        // The constructing thread is recorded as the "main" thread that clear later checks
        // against.
        this.mainThreadId = Thread.currentThread().getId();
        setBackgroundColor(0);
        setDrawingCacheBackgroundColor(0);
        // Sets the canvas-clearing mode once per view construction, before anything is drawn.
        DanmakuCanvasUtils.setClearMode(true, false);
        this.gestureDetector = DanmakuGestureHandler.create(this);
    }

    public void addDanmaku(BaseDanmaku item) {
        if (this.drawHandler != null) {
            this.drawHandler.addDanmaku(item);
        }
    }

    public void setDanmakuEnabled(boolean enable) {
        if (this.drawHandler != null) {
            this.drawHandler.setDanmakuEnabled(enable);
        }
    }

    @Override
    public DanmakuList getCurrentVisibleDanmakus() {
        // Returns null when no handler exists, for example before setDataSource or start, or after
        // stop.
        return this.drawHandler != null ? this.drawHandler.getCurrentVisibleDanmakus() : null;
    }

    public void setCallback(DanmakuHandler.DanmakuCallback callback) {
        this.callback = callback;
        if (this.drawHandler != null) {
            this.drawHandler.setCallback(callback);
        }
    }

    public void release() {
        stop();
        if (this.fpsTimestamps != null) {
            this.fpsTimestamps.clear();
        }
    }

    public void stop() {
        destroyDrawHandler();
    }

    /**
     * The field is nulled before signalDrawDone so that a thread waiting in waitForDraw sees
     * drawHandler == null and leaves its loop instead of waiting again. Pending messages are
     * dropped before the handler is quit, and then the draw thread, if any, is joined and quit. An
     * interrupt during join is only logged.
     */
    private void destroyDrawHandler() {
        DanmakuHandler dh = this.drawHandler;
        this.drawHandler = null;
        signalDrawDone();
        if (dh != null) {
            dh.removeCallbacksAndMessages(null);
            dh.quit();
        }
        if (this.drawThread != null) {
            HandlerThread dht = this.drawThread;
            this.drawThread = null;
            try {
                dht.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            dht.quit();
        }
    }

    /**
     * Any earlier draw thread is quit first. Type 1 reuses the main looper and starts no thread.
     * Other types start a HandlerThread whose process priority is -8 (above normal) for 2, 19
     * (lowest) for 3, and 0 otherwise. The priority is also put into the thread name.
     */
    protected Looper createDrawLooper(int type) {
        int priority;
        if (this.drawThread != null) {
            this.drawThread.quit();
            this.drawThread = null;
        }
        switch (type) {
            case 1:
                return Looper.getMainLooper();
            case 2:
                priority = -8;
                break;
            case 3:
                priority = 19;
                break;
            default:
                priority = 0;
                break;
        }
        this.drawThread = new HandlerThread("DFM Handler Thread #" + priority, priority);
        this.drawThread.start();
        return this.drawThread.getLooper();
    }

    /**
     * Creates the handler only when none exists. The current shown flag is handed in so that a new
     * handler starts out matching the view's visibility.
     */
    private void prepare() {
        if (this.drawHandler == null) {
            this.drawHandler = new DanmakuHandler(createDrawLooper(this.drawingThreadType), this, this.shown);
        }
    }

    public void setDataSource(DanmakuParser source, DanmakuContext danmukuContext) {
        // prepare must come first, because the following calls dereference drawHandler without a
        // null check. Config, parser and callback are set before the handler's own prepare.
        prepare();
        this.drawHandler.setConfig(danmukuContext);
        this.drawHandler.setParser(source);
        this.drawHandler.setCallback(this.callback);
        this.drawHandler.prepare();
    }

    public boolean isPrepared() {
        return this.drawHandler != null && this.drawHandler.isPrepared();
    }

    public DanmakuContext getConfig() {
        if (this.drawHandler == null) {
            return null;
        }
        return this.drawHandler.getConfig();
    }

    public void setShowFps(boolean show) {
        this.showFps = show;
    }

    /**
     * Adds the current time, remembers the oldest entry, then trims the list to 50. The result is
     * size × 1000 / (now − oldest). Example: after the trim there are 50 entries and the removed
     * oldest was 1000 ms ago, so the result is 50 × 1000 / 1000 = 50 fps. On the first frame the
     * oldest entry is now itself, the interval is 0, and the result is 0.
     */
    private float calculateFps() {
        long now = DanmakuClock.uptimeMillis();
        this.fpsTimestamps.addLast(Long.valueOf(now));
        long first = this.fpsTimestamps.getFirst().longValue();
        if (this.fpsTimestamps.size() > 50) {
            this.fpsTimestamps.removeFirst();
        }
        float lastInterval = (float) (now - first);
        if (lastInterval > 0.0f) {
            return (this.fpsTimestamps.size() * 1000) / lastInterval;
        }
        return 0.0f;
    }

    @Override
    public long getDrawTime() {
        if (!this.layoutDone) {
            return 0L;
        }
        if (!isShown()) {
            return -1L;
        }
        long t1 = DanmakuClock.uptimeMillis();
        waitForDraw();
        long t2 = DanmakuClock.uptimeMillis();
        return t2 - t1;
    }

    private void requestRedraw() {
        // The flag is set before posting, so the next onDraw paints even if the view has just been
        // hidden.
        this.invalidatePending = true;
        if (Build.VERSION.SDK_INT >= 16) {
            postInvalidate();
        } else {
            postInvalidate();
        }
    }

    // Blocks until onDraw signals completion or the draw handler goes away.
    private void waitForDraw() {
        // Does nothing when hidden. Each wait lasts at most 200 ms, so the loop re-checks drawDone
        // and drawHandler at least that often. An interrupt ends the wait only if the view is
        // hidden, the handler is gone or the handler is paused. Otherwise the loop continues and
        // the interrupt status is restored after the lock is released. drawDone is reset so the
        // next call needs a fresh signal.
        if (this.shown) {
            requestRedraw();
            boolean interrupted = false;
            synchronized (this.drawLock) {
                while (!this.drawDone && this.drawHandler != null) {
                    try {
                        this.drawLock.wait(200L);
                    } catch (InterruptedException e) {
                        if (!this.shown || this.drawHandler == null || this.drawHandler.isPaused()) {
                            break;
                        }
                        interrupted = true;
                    }
                }
                this.drawDone = false;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void clearAndWait() {
        this.clearPending = true;
        waitForDraw();
    }

    private void signalDrawDone() {
        synchronized (this.drawLock) {
            this.drawDone = true;
            this.drawLock.notifyAll();
        }
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        // Paints when shown or when a redraw was explicitly requested. A pending clear takes the
        // whole frame instead of the danmaku. Both paths end in signalDrawDone, which releases any
        // waiter in waitForDraw.
        if (this.shown || this.invalidatePending) {
            if (this.clearPending) {
                DanmakuCanvasUtils.clearCanvas(canvas);
                this.clearPending = false;
            } else if (this.drawHandler != null) {
                DanmakuDrawer.DrawStats stats = this.drawHandler.draw(canvas);
                if (this.showFps) {
                    if (this.fpsTimestamps == null) {
                        this.fpsTimestamps = new LinkedList<>();
                    }
                    // The overlay text shows the frame rate, the playback time in whole seconds,
                    // and the cache hit and miss counts from this draw.
                    DanmakuCanvasUtils.drawFps(canvas, String.format(Locale.getDefault(), "fps %.2f,time:%d s,cache:%d,miss:%d", Float.valueOf(calculateFps()), Long.valueOf(getCurrentTime() / 1000), Long.valueOf(stats.cacheHits), Long.valueOf(stats.cacheMisses)));
                }
            }
            this.invalidatePending = false;
            signalDrawDone();
            return;
        }
        super.onDraw(canvas);
    }

    @Override // android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.drawHandler != null) {
            // The handler gets width and height taken from the layout bounds, for example 1080 − 0
            // by 600 − 0.
            this.drawHandler.setSize(right - left, bottom - top);
        }
        this.layoutDone = true;
    }

    public void pause() {
        if (this.drawHandler != null) {
            this.drawHandler.pause();
        }
    }

    public void resume() {
        // A prepared handler gets resumeRunnable posted 100 ms later, with the retry count reset.
        // With no handler, the whole playback restarts from 0. A handler that exists but is not
        // yet prepared is left alone.
        if (this.drawHandler != null && this.drawHandler.isPrepared()) {
            this.resumeRetries = 0;
            this.drawHandler.postDelayed(this.resumeRunnable, 100L);
        } else if (this.drawHandler == null) {
            restart();
        }
    }

    public boolean isPaused() {
        if (this.drawHandler != null) {
            return this.drawHandler.isPaused();
        }
        return false;
    }

    public void restart() {
        stop();
        start();
    }

    public void start() {
        startAt(0L);
    }

    public void startAt(long position) {
        // An existing handler has its queue cleared first, so messages from before cannot run
        // after the new start. Message 1 carries the start position as a Long.
        if (this.drawHandler == null) {
            prepare();
        } else {
            this.drawHandler.removeCallbacksAndMessages(null);
        }
        this.drawHandler.obtainMessage(1, Long.valueOf(position)).sendToTarget();
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        if (this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void seekTo(Long ms) {
        if (this.drawHandler != null) {
            this.drawHandler.seekTo(ms);
        }
    }

    public void setDanmakuVisible(boolean visible) {
        this.danmakuVisible = visible;
    }

    @Override
    public boolean isDanmakuVisible() {
        return this.danmakuVisible;
    }

    @Override
    public boolean isLayoutDone() {
        return this.layoutDone;
    }

    public View getView() {
        return this;
    }

    public void show() {
        showAt(null);
    }

    public void showAt(Long position) {
        // Clears any pending clear so that the next frame draws danmaku again.
        this.shown = true;
        this.clearPending = false;
        if (this.drawHandler != null) {
            this.drawHandler.showAt(position);
        }
    }

    public void hide() {
        // Only the view flag and the handler's visibility change; playback is not paused.
        this.shown = false;
        if (this.drawHandler != null) {
            this.drawHandler.setDanmakuVisible(false);
        }
    }

    @Override
    public void clear() {
        // Ignored before the first layout. On the constructing thread, or while hidden, it only
        // sets the flag and posts a redraw, because waiting there could block the same thread that
        // has to run onDraw. From any other thread it blocks in clearAndWait until the clearing
        // frame is drawn.
        if (isLayoutDone()) {
            if (!this.shown || Thread.currentThread().getId() == this.mainThreadId) {
                this.clearPending = true;
                requestRedraw();
                return;
            }
            clearAndWait();
        }
    }

    @Override
    public boolean isShown() {
        // Requires both the view's own shown flag and the platform's visibility chain.
        return this.shown && super.isShown();
    }

    public void setDrawingThreadType(int type) {
        this.drawingThreadType = type;
    }

    public long getCurrentTime() {
        if (this.drawHandler != null) {
            return this.drawHandler.getCurrentTime();
        }
        return 0L;
    }

    @Override // android.view.View
    public boolean isHardwareAccelerated() {
        // API levels below 11 always report false.
        if (Build.VERSION.SDK_INT >= 11) {
            return super.isHardwareAccelerated();
        }
        return false;
    }

    public void setOnDanmakuClickListener(DanmakuViewControl.DanmakuClickListener l) {
        this.clickListener = l;
        // The view is made clickable only while a listener is set.
        setClickable(this.clickListener != null);
    }

    @Override
    public DanmakuViewControl.DanmakuClickListener getOnDanmakuClickListener() {
        return this.clickListener;
    }
}
