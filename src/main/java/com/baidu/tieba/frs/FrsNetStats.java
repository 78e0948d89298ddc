package com.baidu.tieba.frs;

/**
 * The last forum page request's cost (ms), bytes received and network error, sent with the next.
 */
public class FrsNetStats {
    public static long costTime;
    public static long dataSize;
    public static int netError;
}
