/*
 * Draws a row of filled circles whose diameter is twice the view height, with a gap of two thirds
 * of the height, so only their upper halves fall inside the view. onLayout rebuilds the circle
 * bounds in rectList, and onDraw fills each one. The color is read once, at construction.
 */
package com.baidu.tieba.ecomm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.tbadk.core.util.ThemeUtils;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 由一排圆组成的分隔条，只显示圆的上半部分
 */
public class ProductQualificationLineDivideView extends View{
	
	private Paint mPaint = null;
	/**
	 * 条纹之间的间距
	 */
	private int stripeSpacing = 0;

	private List<RectF> rectList = new ArrayList<RectF>();

	public ProductQualificationLineDivideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
	
	public ProductQualificationLineDivideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
	
	public ProductQualificationLineDivideView(Context context) {
        super(context);
        init();
    }

	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		int color =ThemeUtils.getColor(R.color.cp_bg_line_c); 
		mPaint.setColor(color);

		mPaint.setStyle(Paint.Style.FILL);

	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		rectList.clear();
		//圆是以圆心在直径上两边展开的，所以显示效果上是1/2
		int diameter = getMeasuredHeight() * 2;
		// For h = 12, the diameter is 24 and the gap is 8, so each circle starts 32 px after the
		// last.
		stripeSpacing = getMeasuredHeight() * 2/3;
		// Starts at -h/3 (-4 for h = 12) so the first circle is clipped on the left. A height of 0
		// would give a step of 0: such a view draws no circles.
		if (getMeasuredHeight() <= 0) {
			return;
		}
		// With width 100, circles start at -4, 28, 60 and 92; the last extends to 116 and is cut
		// off.
		for (int i = -getMeasuredHeight()/3; i <= getMeasuredWidth(); i = i + stripeSpacing + diameter) {
			RectF r = new RectF(i, 0, i + diameter, diameter);
			rectList.add(r);
		}
	}
	
	protected void onDraw(Canvas canvas) {
		for(RectF r : rectList){
			// A full 360 degree arc with its center draws a whole disc; the lower half lies below
			// the view's height.
			canvas.drawArc(r, 0, 360, true, mPaint);
		}
	}
}
