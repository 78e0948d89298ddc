package com.baidu.tbadk.core.util;

import android.content.res.Resources;

/**
 * Picks the resource of the current skin. Only the day skin exists here, so a resource stands for
 * itself.
 */
public class ThemeUtils {
    public static int getThemeResId(Resources resources, int resId) {
        return resId;
    }
}
