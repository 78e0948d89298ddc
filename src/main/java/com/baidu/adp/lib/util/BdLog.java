package com.baidu.adp.lib.util;

import android.util.Log;

/**
 * The app's log.
 */
public class BdLog {
    /** Logs an exception with its stack trace. */
    public static void detailException(Throwable e) {
        Log.e("BdLog", String.valueOf(e), e);
    }

    public static void e(Throwable e) {
        detailException(e);
    }

    public static void e(String message) {
        Log.e("BdLog", String.valueOf(message));
    }
}
