package com.baidu.tbadk.core;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * A page's day or night mode. The night mode draws a view darker; the day mode draws it as it is.
 */
public class LayoutMode {
    private boolean mNightMode;

    public void setNightMode(boolean nightMode) {
        this.mNightMode = nightMode;
    }

    /** Draws the view (and what it holds) in the current mode. */
    public void onModeChanged(View view) {
        if (view == null) {
            return;
        }
        if (this.mNightMode) {
            ColorMatrix dim = new ColorMatrix();
            dim.setScale(0.5f, 0.5f, 0.5f, 1f);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(dim));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
