package com.baidu.adp.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws a drawable in place of the characters it spans; the alignment is ImageSpan's
 * (0 bottom, 1 baseline).
 */
public class DrawableSpan extends ImageSpan {
    public DrawableSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
