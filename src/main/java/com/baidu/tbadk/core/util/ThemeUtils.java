package com.baidu.tbadk.core.util;

import android.content.res.Resources;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Picks the resource of the current skin. Only the day skin exists here, so a resource stands for
 * itself.
 */
public class ThemeUtils {
    public static int getThemeResId(Resources resources, int resId) {
        return resId;
    }

    /** The colour of this resource in the current skin. */
    public static int getColor(int resId) {
        return SkinManager.getColor(TbadkCoreApplication.getInst().getSkinType(), resId);
    }
}
