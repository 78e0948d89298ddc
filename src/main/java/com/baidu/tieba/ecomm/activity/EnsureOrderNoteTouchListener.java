package com.baidu.tieba.ecomm.activity;

import android.view.MotionEvent;
import android.view.View;

/** A long note scrolls in its own field: the page does not take the touch from it. */
class EnsureOrderNoteTouchListener implements View.OnTouchListener {
    private final EcommEnsureOrderActivity mActivity;

    EnsureOrderNoteTouchListener(EcommEnsureOrderActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == this.mActivity.noteEditor && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        return false;
    }
}
