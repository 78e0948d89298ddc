package com.baidu.tbadk.core.util;

import android.app.Activity;

/**
 * Whether a screen may still show things: not finishing and not destroyed.
 */
public class ActivityCheckHelper {
    public static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
