package com.baidu.tieba.im.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.baidu.tbadk.widget.TbImageView;

/**
 * The picture of a chat-style row: it shows its default picture until the image is loaded (or
 * when none can be), and can draw a border and let its page hook into each draw.
 */
public class ChatClipImageItemView extends TbImageView {
    private final Paint mBorderPaint = new Paint();
    private int mDefaultResource;
    private boolean mLeft;
    private boolean mSupportNoImage;
    private boolean mInterceptOnClick;
    private boolean mDrawBorder = true;
    private OnDrawCallback mOnDrawCallback;

    public ChatClipImageItemView(Context context) {
        this(context, null);
    }

    public ChatClipImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        this.mBorderPaint.setStyle(Paint.Style.STROKE);
        this.mBorderPaint.setColor(Color.LTGRAY);
    }

    /** Whether the row is on the left (others') side; the picture then lines up to the left. */
    public void setLeft(boolean left) {
        this.mLeft = left;
    }

    public void setDefaultResource(int resId) {
        this.mDefaultResource = resId;
    }

    /** Whether the default picture stays when no image can be had. */
    public void setSupportNoImage(boolean support) {
        this.mSupportNoImage = support;
    }

    /** Whether a tap stays with this view rather than going to the row. */
    public void setInterceptOnClick(boolean intercept) {
        this.mInterceptOnClick = intercept;
        setClickable(intercept || isClickable());
    }

    public void setOnDrawCallback(OnDrawCallback callback) {
        this.mOnDrawCallback = callback;
    }

    public void setDrawBorder(boolean drawBorder) {
        this.mDrawBorder = drawBorder;
    }

    @Override
    public void startLoad(String url, int type, boolean isCdn) {
        if (this.mDefaultResource != 0 && (this.mSupportNoImage || url != null)) {
            setImageResource(this.mDefaultResource);
        }
        super.startLoad(url, type, isCdn);
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        if (drawable == null && this.mDefaultResource != 0) {
            super.setImageResource(this.mDefaultResource);
            return;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.mOnDrawCallback != null) {
            this.mOnDrawCallback.onDraw(canvas);
        }
        super.onDraw(canvas);
        if (this.mDrawBorder) {
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, this.mBorderPaint);
        }
    }

    public interface OnDrawCallback {
        void onDraw(Canvas canvas);
    }
}
