/*
 * Draws a vertical column of index keys and turns touches into key selections. layout splits the
 * height into one slot per key and caches a baseline point for each key. onDraw paints every key,
 * using hlPaint for the key equal to selectedValue. onTouchEvent maps the touch height to a slot
 * and reports selections and clears through SelectionListener. Paint colors are set only in
 * onChangeSkinType.
 */
package com.baidu.tieba.ecomm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.tbadk.core.util.ThemeUtils;
import com.baidu.tieba.R;

/**
 * 字母选择排序控件
 */
public class AssortView extends View {
	/**
	 * 需要显示的字符串
	 */
	public static final String[] sectionKeysWithRecommend = { "荐", "A", "B", "C",
			"D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
			"Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * The same letters without the leading entry; they can be passed to setKeys.
	 */
	public static final String[] letterKeys = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * keys中每个字符的坐标点
	 */
	private PointF[] letterPoints;
	/**
	 * The default key set is the 27-entry array with the leading extra key.
	 */
	private String[] keys = sectionKeysWithRecommend;

	/**
	 * 当前选中的索引
	 */
	private int selectedIndex = -1;
	private String selectedValue = null;
	/**
	 * Integer division rounds the slot height down: 540 px over 27 keys gives 20.
	 */
	private int itemHeight;

	private Paint mPaint, hlPaint;

	/**
	 * 触摸监听操作的对象
	 */
	private SelectionListener touchListener;

	public AssortView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AssortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AssortView(Context context) {
		super(context);
		init();
	}

	/**
	 * The first key becomes the highlighted value. Positions are rebuilt only in layout, so onDraw
	 * draws nothing until then if the key count changed.
	 */
	public void setKeys(String[] keys) {
		this.keys = keys;

		if (keys.length > 0)
			selectedValue = keys[0];
		invalidate();
	}

	/**
	 * Both paints are anti-aliased; their colors come later, from onChangeSkinType.
	 */
	private void init() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);

		hlPaint = new Paint();
		hlPaint.setAntiAlias(true);
		mPaint.setDither(true);
	}

	/**
	 * 设置触摸监听
	 * 
	 * @param listener
	 */
	public void setOnTouchListener(SelectionListener listener) {
		this.touchListener = listener;
	}

	/**
	 * 在super.layout之后执行，因此我们可以得到宽高等信息。
	 */
	@Override
	public void layout(int l, int t, int r, int b) {
		super.layout(l, t, r, b);
		// Keys must be non-empty here, because the height is divided by their count.
		this.itemHeight = getHeight() / keys.length;

		// Text size is 10 dp converted to pixels; at density 3.0 it is 30 px.
		mPaint.setTextSize(10
				* getResources().getDisplayMetrics().density);
		hlPaint.setTextSize(10
				* getResources().getDisplayMetrics().density);

		letterPoints = new PointF[keys.length];
		PointF point = null;
		float x, y;
		int len = keys.length;
		for (int i = 0; i < len; i++) {
			// 需要左移宽度的一半构成字符的中点
			x = getWidth() / 2f - mPaint.measureText(keys[i])
					/ 2f;
			// The baseline is the bottom of slot i: with 20 px slots, key 0 sits at y 20 and key
			// 26 at y 540.
			y = i * itemHeight + itemHeight;
			point = new PointF(x, y);
			letterPoints[i] = point;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letterPoints != null && keys != null
				&& letterPoints.length == keys.length) {
			for (int i = 0; i < letterPoints.length; i++) {
				if (keys[i].equals(selectedValue)) {
					canvas.drawText(keys[i], letterPoints[i].x,
							letterPoints[i].y, hlPaint);
				} else {
					canvas.drawText(keys[i], letterPoints[i].x,
							letterPoints[i].y, mPaint);
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// For example, y 100 in a 540 px view with 27 keys gives 5.0, so slot 5. The cast
		// truncates toward zero, so -10 gives -0.5, which becomes 0 and still selects the first
		// key.
		int touchIndex = (int) ((event.getY() / (float) getHeight()) * keys.length);
		// 只在有效区域响应恰当的触摸事件
		if (touchIndex >= 0 && touchIndex < keys.length) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press selects the slot at once and reports it.
				selectedIndex = touchIndex;
				setSelectValue(keys[selectedIndex]);
				if (touchListener != null) {
					touchListener
							.onKeySelected(keys[selectedIndex]);
				}
				break;
			// Lifting clears only the index and tells the listener; selectedValue stays, so the
			// last key remains highlighted.
			case MotionEvent.ACTION_UP:
				if (touchListener != null) {
					touchListener.onSelectionCleared();
				}

				selectedIndex = -1;
				break;
			// Cancel resets the index without calling the listener.
			case MotionEvent.ACTION_CANCEL:
				selectedIndex = -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A key is reported only when the finger enters a new slot, so staying inside one
				// slot sends no repeat callbacks.
				if (selectedIndex != touchIndex) {
					selectedIndex = touchIndex;
					setSelectValue(keys[selectedIndex]);
					if (touchListener != null) {
						touchListener
								.onKeySelected(keys[selectedIndex]);
					}
				}
				break;
			default:
				break;
			}
		} else {
			selectedIndex = -1;
			// 超出有效区域则需要触发清除索引呼出框的操作
			if (touchListener != null) {
				touchListener.onSelectionCleared();
			}
		}
		// Every event is consumed, so the view keeps receiving MOVE and UP for the whole gesture.
		return true;
	}

	/**
	 * 设置当前选中的值
	 * 
	 * @param value
	 */
	public void setSelectValue(String value) {
		this.selectedValue = value;
		invalidate();
	}

	/**
	 * 用户回调函数
	 *
	 */
	public interface SelectionListener {
		public void onKeySelected(String key);

		public void onSelectionCleared();
	}

	// -----皮肤处理--------

	public void onChangeSkinType(int type) {
		// mPaint takes cp_cont_c for normal keys and hlPaint takes cp_link_tip_a for the
		// highlighted key, then the view redraws.
		int strokeColor = ThemeUtils.getColor(R.color.cp_cont_c);
		mPaint.setColor(strokeColor);
		int textColor = ThemeUtils.getColor(R.color.cp_link_tip_a);
		hlPaint.setColor(textColor);
		invalidate();
	}
}
