package com.baidu.tbadk.core.util;

import android.graphics.drawable.Drawable;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * The app's resources for the current skin.
 */
public class ResourceUtil {
    public static Drawable getDrawable(int resId) {
        return TbadkCoreApplication.getInst().getResources().getDrawable(resId);
    }
}
