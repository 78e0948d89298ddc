package com.baidu.adp.lib.util;

public class StringUtils {
    /**
     * True for null, empty or the text "null".
     */
    public static boolean isNull(String value) {
        return value == null || value.trim().length() == 0 || "null".equals(value);
    }

    /** With trim false, only null, "" and "null" count as null; a blank string does not. */
    public static boolean isNull(String value, boolean trim) {
        return trim ? isNull(value) : value == null || value.length() == 0 || "null".equals(value);
    }
}
