package com.baidu.adp.lib.util;

public class StringUtils {
    /**
     * True for null, empty or the text "null".
     */
    public static boolean isNull(String value) {
        return value == null || value.trim().length() == 0 || "null".equals(value);
    }
}
