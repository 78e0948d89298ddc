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

    /** The values' texts one after another ("null" for a null). */
    public static String string(Object... values) {
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            text.append(value);
        }
        return text.toString();
    }
}
