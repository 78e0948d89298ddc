package com.baidu.tbadk.core.util;

import android.util.Log;

/**
 * Records statistics events. No statistics server is reached from this build, so each event goes
 * to the log under the tag TiebaStatic.
 */
public class TiebaStatic {
    /** An event of this key with no parameters. */
    public static void log(String key) {
        Log.i("TiebaStatic", key);
    }

    public static void log(StatisticItem item) {
        if (item != null) {
            Log.i("TiebaStatic", item.toString());
        }
    }

    /** A view of the page of this key. */
    public static void logPagePV(String key) {
        Log.i("TiebaStatic", "page " + key);
    }

    /** An event with its key, value, count and key-value pairs. */
    public static void eventStat(android.content.Context context, String key, String value, int count, Object... params) {
        Log.i("TiebaStatic", key + " " + value + " " + count + " " + java.util.Arrays.toString(params));
    }

    /** A page's timings in milliseconds. */
    public static void page(String key, long... times) {
        Log.i("TiebaStatic", key + " " + java.util.Arrays.toString(times));
    }
}
