package com.baidu.adp.lib.util;

import android.content.Context;

/**
 * Dimension helpers.
 */
public class DimenUtils {
    /** The dimension resource in pixels. */
    public static int getDimens(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
