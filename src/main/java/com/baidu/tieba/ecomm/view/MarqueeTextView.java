/*
 * Scrolls its text leftward by moving the scroll position 2 px per step, and run reposts itself
 * after 1 ms. The offset starts at minus the measured width, so the text enters from the right.
 * Text width is measured once, on the first draw. Scrolling starts only when a caller posts or
 * runs this Runnable.
 */
package com.baidu.tieba.ecomm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 横向滚动的 TextView
 */
public class MarqueeTextView extends TextView implements Runnable {

	private int scrollOffset;
	private boolean widthMeasured;
	private int textWidth;
	private boolean isStop;

	protected MarqueeTextView() {
		super(null);
	}

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getMeasuredWidth() reflects this measure pass; set only before the first draw.
		if (!widthMeasured) {
			scrollOffset = -this.getMeasuredWidth();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!widthMeasured) {
			measureTextWidth();
			widthMeasured = true;
		}
	}

	private void measureTextWidth() {
		Paint p = this.getPaint();
		textWidth = (int) p.measureText(getText().toString());
	}

	@Override
	public void run() {
		// Example: width 300 and text 500, so the offset climbs from -300 in steps of 2; once
		// scrollX reaches 500 it returns to -300.
		scrollOffset = scrollOffset + 2;
		scrollTo(scrollOffset, 0);
		// When stopped, the step above still applies once, but no further run is posted.
		if (!isStop) {
			// 文字滚出后从右侧重新开始
			if (this.getScrollX() >= textWidth) {
				scrollOffset = -this.getWidth();
			}
			postDelayed(this, 1);
		}
	}
}
