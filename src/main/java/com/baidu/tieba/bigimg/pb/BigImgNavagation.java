package com.baidu.tieba.bigimg.pb;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;

public class BigImgNavagation extends NavigationBar {
    public BigImgNavagation(Context context) {
        super(context);
        applyStyle(context);
    }

    public BigImgNavagation(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context);
    }

    public BigImgNavagation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle(context);
    }

    /**
     * Every constructor calls this after super, so these colors and the pixel text size override
     * what the base bar set.
     */
    private void applyStyle(Context context) {
        setBackgroundColor(context.getResources().getColor(2131427975));
        this.mCenterText.setTextColor(context.getResources().getColor(2131428005));
        this.mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimens(context, 2131165309));
    }

    /**
     * The background goes on getBarBgView rather than on this view. Night mode and day mode swap
     * the back icon and the title color.
     */
    public void setSkinMode(boolean isNightMode) {
        getBarBgView().setBackgroundColor(SkinManager.getColor(0, isNightMode ? 2131427540 : 2131428005));
        getBackImageView().setImageResource(isNightMode ? 2130841513 : 2130841515);
        this.mCenterText.setTextColor(isNightMode ? getResources().getColor(2131428005) : getResources().getColor(2131428271));
    }
}
