package com.baidu.tbadk.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts for times and counts as the lists show them.
 */
public class StringHelper {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** A past time (ms) as "刚刚", minutes or hours ago, else its date. */
    public static String formatTime(long timeMs) {
        long ago = System.currentTimeMillis() - timeMs;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMs));
    }

    /** A count, in 万 (ten thousands) with one decimal from 10000 on. */
    public static String formatNumber(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return String.format(Locale.CHINA, "%.1f万", number / 10000.0);
    }

    /** "HH:mm". */
    public static String getTimeString(java.util.Date date) {
        return new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(date);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String getDateTimeString(java.util.Date date) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(date);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The text cut to at most max characters, an ellipsis marking the cut. */
    public static String cutString(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "…";
    }
}
