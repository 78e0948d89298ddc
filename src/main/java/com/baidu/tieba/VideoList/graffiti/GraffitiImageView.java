/*
 * Image view that can paint a flat color from R.color.common_color_10012 over its image;
 * setNeedMask turns this on and off.
 */
package com.baidu.tieba.VideoList.graffiti;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

public class GraffitiImageView extends TbImageView {
    private boolean needMask = false;

    public GraffitiImageView(Context context) {
        super(context);
    }

    public GraffitiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraffitiImageView(Context context, AttributeSet attrs, int skinType) {
        super(context, attrs, skinType);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painting after super.onDraw puts the color on top of the loaded image.
        if (this.needMask) {
            canvas.drawColor(getResources().getColor(R.color.common_color_10012));
        }
    }

    public void setNeedMask(boolean need) {
        // Redraws only when the flag actually changes, so repeated calls with the same value do
        // nothing.
        if (this.needMask != need) {
            this.needMask = need;
            invalidate();
        }
    }
}
