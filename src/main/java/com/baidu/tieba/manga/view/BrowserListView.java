/*
 * Extends BdListView to report vertical pulls past either end of the list to a PullEventListener.
 * onInterceptTouchEvent arms a pull on a press when the list rests at an edge, and records the
 * press y and time. On release or cancel, onTouchEvent compares the current y with the recorded y
 * and calls onPullUp or onPullDown when the distance reaches pullThreshold. The pulling flag,
 * lastTouchY and mStartTime are shared between the two methods.
 */
package com.baidu.tieba.manga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.R;

public class BrowserListView extends BdListView {
    /**
     * Pull distance in pixels, read from the ds300 dimension once, when the class loads, through
     * the application instance.
     */
    private static final int pullThreshold = UiUtils.getDimens(TbadkCoreApplication.getInst(), R.dimen.ds300);
    private int lastTouchY;
    /**
     * Time of the last armed pull; it starts at 0, so the first press always passes the one-second
     * check.
     */
    private long mStartTime;
    private PullEventListener pullListener;
    /**
     * Cleared on every up or cancel that finds it set, even when no callback fires, so each armed
     * pull is used at most once.
     */
    private boolean pulling;

    public interface PullEventListener {
        void onPullDown();

        void onPullUp();
    }

    public BrowserListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public BrowserListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BrowserListView(Context context) {
        super(context);
    }

    public void setOnPullEventListener(PullEventListener pullEventListener) {
        this.pullListener = pullEventListener;
    }

    // A pull starts only when the list rests at its top or bottom edge, at most once per second.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        // A pull is armed only on the press, and the parent's result is still returned.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && getChildCount() > 0) {
            int firstVisiblePosition = getFirstVisiblePosition();
            int lastVisiblePosition = getLastVisiblePosition();
            // When the last item is visible, the bottom branch is taken even if the first item is
            // visible too, so a list that fits on screen can only arm through the bottom check.
            if (firstVisiblePosition == 0 || lastVisiblePosition == getCount() - 1) {
                if (lastVisiblePosition == getCount() - 1) {
                    // The list counts as at the bottom only when the last child's bottom sits
                    // exactly on the view's height.
                    if (getChildAt(getChildCount() - 1).getBottom() == getHeight() && System.currentTimeMillis() - this.mStartTime > 1000) {
                        this.pulling = true;
                        this.lastTouchY = (int) motionEvent.getY();
                        this.mStartTime = System.currentTimeMillis();
                    }
                } else if (getChildAt(0).getTop() == 0 && System.currentTimeMillis() - this.mStartTime > 1000) {
                    this.pulling = true;
                    this.lastTouchY = (int) motionEvent.getY();
                    this.mStartTime = System.currentTimeMillis();
                }
            }
        }
        return onInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The parent handles the event first, so normal scrolling is unaffected; the pull check
        // only adds callbacks, and the parent's result is returned.
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        int y = (int) motionEvent.getY();
        switch (motionEvent.getAction()) {
            // Either one clears the pull.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.pulling) {
                    this.pulling = false;
                    if (this.pullListener != null) {
                        int firstVisiblePosition = getFirstVisiblePosition();
                        // A pull up needs the last item visible while the first is not; if
                        // pullThreshold were 300, a press at y 900 released at y 550 moves 350 and
                        // fires onPullUp.
                        if (getLastVisiblePosition() == getCount() - 1 && firstVisiblePosition != 0) {
                            if (this.lastTouchY - y >= pullThreshold) {
                                this.pullListener.onPullUp();
                                // Leaving the switch right after the callback means at most one
                                // callback fires per release.
                                break;
                            }
                        } else if (firstVisiblePosition == 0 && y - this.lastTouchY >= pullThreshold) {
                            this.pullListener.onPullDown();
                        }
                    }
                }
                break;
        }
        return onTouchEvent;
    }
}
