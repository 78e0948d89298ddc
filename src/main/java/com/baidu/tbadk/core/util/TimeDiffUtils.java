package com.baidu.tbadk.core.util;

import java.util.Date;

/** Whole days and whole hours from the second date to the first (negative when it is later). */
public class TimeDiffUtils {
    public static long getDayDiff(Date target, Date from) {
        return (target.getTime() - from.getTime()) / (24 * 3600 * 1000L);
    }

    public static long getHourDiff(Date target, Date from) {
        return (target.getTime() - from.getTime()) / (3600 * 1000L);
    }
}
