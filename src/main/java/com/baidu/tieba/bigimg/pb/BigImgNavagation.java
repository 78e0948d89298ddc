/*
 * A NavigationBar with the drift-bottle colours and title size. Each constructor applies that
 * style only after the superclass constructor has run, because applyStyle reads the inherited
 * mCenterText. setSkinMode can later switch the bar's background, back icon and title colour
 * between a day set and a night set.
 */
package com.baidu.tieba.bigimg.pb;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;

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
     * Fixed look set at construction: the whole view gets the nav background colour, and the
     * centre title gets the light colour with a pixel size read from a dimension resource.
     */
    private void applyStyle(Context context) {
        setBackgroundColor(context.getResources().getColor(R.color.bottle_nav_bg));
        this.mCenterText.setTextColor(context.getResources().getColor(R.color.bottle_nav_light));
        this.mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimens(context, R.dimen.bottle_nav_title_size));
    }

    /**
     * Colours the view returned by getBarBgView, not the whole view that applyStyle coloured. In
     * day mode the bar takes bottle_nav_light, the colour night mode gives the title, and the
     * title switches to bottle_nav_title_day.
     */
    public void setSkinMode(boolean isNightMode) {
        getBarBgView().setBackgroundColor(SkinManager.getColor(0, isNightMode ? R.color.bottle_nav_bg_night : R.color.bottle_nav_light));
        getBackImageView().setImageResource(isNightMode ? R.drawable.bottle_nav_back_night : R.drawable.bottle_nav_back_day);
        this.mCenterText.setTextColor(isNightMode ? getResources().getColor(R.color.bottle_nav_light) : getResources().getColor(R.color.bottle_nav_title_day));
    }
}
