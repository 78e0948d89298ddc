/*
 * Trims surrounding spaces before parsing, so " 42 " gives 42.
 */
package com.baidu.adp.lib.convert;

/**
 * Number parsing that never throws: a null or malformed text gives the default.
 */
public class ParseUtils {
    public static long toLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static float toFloat(String value, float defaultValue) {
        try {
            // Overflow does not fail here: "1e50" parses to Infinity, not the default.
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int toInt(String value, int defaultValue) {
        try {
            // Out-of-range text fails like bad text, so "9999999999" gives the default.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
