/*
 * Each helper reads the given context's resources or display metrics at call time, so results
 * follow its current configuration.
 */
package com.baidu.adp.lib.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Screen sizes, dip conversion and toasts.
 */
public class UiUtils {
    /** The dimension resource in pixels. */
    public static int getDimens(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the cast rounds: 10 dip at density 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static void showToast(Context context, String text) {
        // Toast.makeText needs a thread that has a Looper, such as the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
