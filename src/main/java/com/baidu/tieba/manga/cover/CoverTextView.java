/*
 * A TextView that passes each size change to one optional listener once the base class has handled
 * it, so other code can react to the new and old dimensions.
 */
package com.baidu.tieba.manga.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CoverTextView extends TextView {
    /**
     * Holds a single listener: setting a new one replaces the old one, and setting null stops
     * forwarding.
     */
    private SizeChangeListener sizeChangeListener;

    public interface SizeChangeListener {
        void notifySizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    public CoverTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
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
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // With no listener set, the view behaves like a plain TextView.
        if (this.sizeChangeListener != null) {
            this.sizeChangeListener.notifySizeChanged(width, height, oldWidth, oldHeight);
        }
    }
}
