package com.baidu.tbadk.core.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Resolves the app's resources for a skin. This build has one set of colours, which every skin
 * type uses.
 */
public class SkinManager {
    public static int getColor(int skinType, int resId) {
        return TbadkCoreApplication.getInst().getResources().getColor(resId);
    }

    public static int getColor(int resId) {
        return TbadkCoreApplication.getInst().getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return TbadkCoreApplication.getInst().getResources().getDrawable(resId);
    }

    public static void setViewTextColor(View view, int colorId) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getColor(colorId));
        }
    }

    /** The colour of the current skin; the last argument names the skin set, one here. */
    public static void setViewTextColor(View view, int colorId, int skinSet) {
        setViewTextColor(view, colorId);
    }

    /** A drawable or a colour resource as the view's background. */
    public static void setBackgroundResource(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setBackgroundColor(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(getColor(colorId));
        }
    }
}
