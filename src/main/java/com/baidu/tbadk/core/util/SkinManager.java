package com.baidu.tbadk.core.util;

import android.graphics.drawable.Drawable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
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

    public static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /** The colour of the skin given by mode; this build has one set, so the same colour. */
    public static void setViewTextColorWithMode(View view, int resId, int mode) {
        setViewTextColor(view, resId);
    }

    public static Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(TbadkCoreApplication.getInst().getResources(), resId);
    }
}
