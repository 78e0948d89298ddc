package com.baidu.tieba.manga.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that reports each size change to an optional listener.
 */
public class CoverTextView extends TextView {
    private SizeChangeListener sizeChangeListener;

    /**
     * Receives the four onSizeChanged values unchanged: new width, new height, old width, old
     * height.
     */
    public interface SizeChangeListener {
        void notifySizeChanged(int i, int i2, int i3, int i4);
    }

    public CoverTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public CoverTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CoverTextView(Context context) {
        super(context);
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Without a listener, resizing only reaches the base TextView.
        if (this.sizeChangeListener != null) {
            this.sizeChangeListener.notifySizeChanged(i, i2, i3, i4);
        }
    }
}
