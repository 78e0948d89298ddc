package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid that takes the height of all its rows, to sit inside a scrolling page. With forbidMove
 * it does not scroll by itself.
 */
public class WholeDisplayGridView extends GridView {
    private boolean mForbidMove;

    public WholeDisplayGridView(Context context) {
        super(context);
    }

    public WholeDisplayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setForbidMove(boolean forbidMove) {
        this.mForbidMove = forbidMove;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.mForbidMove && event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
