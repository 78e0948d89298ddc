/*
 * A TextView that reports when its whole text, drawn on a single line, would be wider than the
 * width it was measured to. Register a listener with setOnTextExceedOneLineListener; the check
 * runs on each measure pass.
 */
package com.baidu.tieba.VideoList;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CheckableTextView extends TextView {
    private OnTextExceedOneLineListener exceedListener;

    public interface OnTextExceedOneLineListener {
        void onTextExceedOneLine();
    }

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CheckableTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override // android.widget.TextView, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A fresh Paint that has only the view's text size set measures the full string as one
        // line. Example: measured width 300 and text width 420 calls the listener. The callback
        // can fire on every measure pass, not just once. A measured width of 0 is skipped.
        if (getText() != null) {
            int measuredWidth = getMeasuredWidth();
            Paint paint = new Paint();
            paint.setTextSize(getTextSize());
            float textWidth = paint.measureText(getText().toString());
            if (measuredWidth > 0 && textWidth > measuredWidth && this.exceedListener != null) {
                this.exceedListener.onTextExceedOneLine();
            }
        }
    }

    public void setOnTextExceedOneLineListener(OnTextExceedOneLineListener onTextExceedOneLineListener) {
        this.exceedListener = onTextExceedOneLineListener;
    }
}
