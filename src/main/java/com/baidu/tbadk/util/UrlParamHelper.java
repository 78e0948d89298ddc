package com.baidu.tbadk.util;

/**
 * Reads parameters out of URLs.
 */
public class UrlParamHelper {
    /**
     * The value that follows key (written with its '=', e.g. "pid=") up to the next '&' or '#', or
     * null when the URL has no such parameter. The key must start a parameter: "pid=" does not
     * match "xpid=".
     */
    public static String getParamValue(String url, String key) {
        if (url == null || key == null) {
            return null;
        }
        for (int at = url.indexOf(key); at >= 0; at = url.indexOf(key, at + 1)) {
            if (at == 0 || !Character.isLetterOrDigit(url.charAt(at - 1)) && url.charAt(at - 1) != '_') {
                int start = at + key.length();
                int end = start;
                while (end < url.length() && url.charAt(end) != '&' && url.charAt(end) != '#') {
                    end++;
                }
                return url.substring(start, end);
            }
        }
        return null;
    }
}
