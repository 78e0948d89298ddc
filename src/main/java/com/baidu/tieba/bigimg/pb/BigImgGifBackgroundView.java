/*
 * A RelativeLayout that claims every touch event passed to it, so that nothing inside it and
 * nothing beneath it reacts to touches.
 */
package com.baidu.tieba.bigimg.pb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class BigImgGifBackgroundView extends RelativeLayout {
    public BigImgGifBackgroundView(Context context) {
        super(context);
    }

    public BigImgGifBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImgGifBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true without calling super means the children and this layout's own onTouchEvent
     * never see the event, yet the caller treats it as handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
