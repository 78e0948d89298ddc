package com.baidu.tbadk.core.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.base.PageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * A screen's title bar: a background view, a back icon on the left and the title in the middle.
 * Views a layout puts inside the bar are laid out over these.
 */
public class NavigationBar extends RelativeLayout {
    protected TextView mCenterText;
    private View mBarBgView;
    private ImageView mBackImageView;

    public NavigationBar(Context context) {
        super(context);
        init(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mBarBgView = new View(context);
        addView(this.mBarBgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        this.mBackImageView = new ImageView(context);
        this.mBackImageView.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(this.mBackImageView, backParams);
        this.mCenterText = new TextView(context);
        this.mCenterText.setSingleLine(true);
        this.mCenterText.setGravity(Gravity.CENTER);
        this.mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(this.mCenterText, titleParams);
    }

    public View getBarBgView() {
        return this.mBarBgView;
    }

    public ImageView getBackImageView() {
        return this.mBackImageView;
    }

    public void setTitleText(String text) {
        this.mCenterText.setText(text);
    }

    public void setTitleText(int resId) {
        this.mCenterText.setText(resId);
    }

    /** Where a button sits on the bar. */
    public enum ControlAlign {
        HORIZONTAL_LEFT, HORIZONTAL_CENTER, HORIZONTAL_RIGHT
    }

    /** The system buttons a bar can show. */
    public enum ControlType {
        BACK_BUTTON
    }

    /** Shows a system button; the back button closes the bar's screen. */
    public View addSystemImageButton(ControlAlign align, ControlType type) {
        this.mBackImageView.setImageResource(R.drawable.navigation_back);
        this.mBackImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        return this.mBackImageView;
    }

    /** Colours the bar and its title for the skin. */
    public void onChangeSkinType(PageContext<?> pageContext, int skinType) {
        this.mBarBgView.setBackgroundColor(SkinManager.getColor(skinType, R.color.cp_bg_line_d));
        this.mCenterText.setTextColor(SkinManager.getColor(skinType, R.color.cp_cont_b));
    }

    /** Shows a system button that answers clicks with the listener. */
    public View addSystemImageButton(ControlAlign align, ControlType type, OnClickListener listener) {
        View button = addSystemImageButton(align, type);
        button.setOnClickListener(listener);
        return button;
    }

    /** A text button at the left or right end of the bar. */
    public TextView addTextButton(ControlAlign align, String text, OnClickListener listener) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, 0, padding, 0);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setOnClickListener(listener);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(align == ControlAlign.HORIZONTAL_RIGHT ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT);
        addView(button, params);
        return button;
    }
}
