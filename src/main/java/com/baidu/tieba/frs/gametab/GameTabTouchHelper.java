package com.baidu.tieba.frs.gametab;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.adp.BdUniqueId;

/**
 * Watches the touches on a game forum's tab list: inside the forum page, whose tabs sit in a pager
 * that takes sideways swipes, a touch that starts on the list keeps the pager from taking it while
 * it moves more down than sideways. Outside the forum page it does nothing.
 */
public class GameTabTouchHelper {
    private final boolean mInForumPage;
    private float mDownX;
    private float mDownY;

    public GameTabTouchHelper(Activity activity, BdUniqueId pageId, boolean inForumPage) {
        this.mInForumPage = inForumPage;
    }

    public void handleTouch(View view, MotionEvent event) {
        if (!this.mInForumPage || view.getParent() == null) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.mDownX = event.getX();
            this.mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            boolean vertical = Math.abs(event.getY() - this.mDownY) >= Math.abs(event.getX() - this.mDownX);
            view.getParent().requestDisallowInterceptTouchEvent(vertical);
        }
    }
}
