/*
 * Draws a clockwise arc that starts at the top. The arc's length is progress divided by max over a
 * full circle. Stroke width and color are set through setters that refresh a shared Paint.
 * Progress and max are clamped against each other and can be changed from any thread through
 * postInvalidate.
 */
package com.baidu.tieba.VideoList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {
    private int circleColor;
    private int circleWidth;
    private int max;
    private Paint mPaint;
    private int mProgress;

    public RoundProgressBar(Context context) {
        super(context);
        // Defaults must be set before initPaint, because the Paint copies circleWidth and
        // circleColor when it is built.
        initDefaults();
        initPaint();
    }

    public RoundProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initDefaults();
        initPaint();
    }

    public RoundProgressBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initDefaults();
        initPaint();
    }

    private void initDefaults() {
        this.max = 100;
        this.mProgress = 0;
        this.circleColor = Color.BLACK;
        this.circleWidth = 10;
    }

    private void initPaint() {
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStrokeWidth(this.circleWidth);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setColor(this.circleColor);
    }

    /**
     * Copies only width and color into the existing Paint. The anti-alias, stroke style and round
     * cap from initPaint are kept.
     */
    private void updatePaint() {
        this.mPaint.setStrokeWidth(this.circleWidth);
        this.mPaint.setColor(this.circleColor);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Shrinks the circle by half the stroke on each side so that the stroke stays inside the
        // view. Example: width 100, height 80, stroke 10 gives radius 35 and the rect left 15, top
        // 5, right 85, bottom 75.
        int radius = (Math.min(width, height) - this.circleWidth) / 2;
        int top = (height / 2) - radius;
        int bottom = (height / 2) + radius;
        int left = (width / 2) - radius;
        int right = (width / 2) + radius;
        RectF rectF = new RectF(left, top, right, bottom);
        float sweepAngle = getSweepAngle();
        // A start of -90 degrees puts the arc's origin at 12 o'clock. A positive sweep runs
        // clockwise.
        canvas.drawArc(rectF, -90.0f, sweepAngle, false, this.mPaint);
    }

    private float getSweepAngle() {
        // Guards the division when max is 0, which setMax allows. Otherwise the ratio would not be
        // a finite number.
        if (this.max <= 0) {
            return 0.0f;
        }
        // Example: progress 2500 with max 5000 gives 0.5 * 360 = 180 degrees, a half ring.
        return ((float) this.mProgress / this.max) * 360.0f;
    }

    /**
     * Clamps to 0..max, so 6000 with max 5000 becomes 5000 and -3 becomes 0. It redraws only when
     * the value changes. Because it uses postInvalidate, it can be called off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress > this.max) {
            progress = this.max;
        }
        if (progress < 0) {
            progress = 0;
        }
        if (this.mProgress != progress) {
            this.mProgress = progress;
            postInvalidate();
        }
    }

    /**
     * Negative values become 0. Lowering max below the current progress pulls progress down to the
     * new max, so the sweep never goes past 360 degrees.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            max = 0;
        }
        if (this.max != max) {
            this.max = max;
            if (this.max < this.mProgress) {
                this.mProgress = this.max;
            }
            postInvalidate();
        }
    }

    /**
     * Calls invalidate rather than postInvalidate, so this and setCircleColor should run on the UI
     * thread.
     */
    public void setCircleWidth(int width) {
        if (this.circleWidth != width) {
            this.circleWidth = width;
            updatePaint();
            invalidate();
        }
    }

    public void setCircleColor(int color) {
        if (this.circleColor != color) {
            this.circleColor = color;
            updatePaint();
            invalidate();
        }
    }
}
