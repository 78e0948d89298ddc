package com.baidu.tbadk.core.util;

import android.provider.Settings;

import com.baidu.tbadk.core.TbadkCoreApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * Small helpers shared by the screens.
 */
public class UtilHelper {
    private static String sCuid;

    /**
     * Adds the client's unique id (cuid) to a URL as a query parameter, unless it has one.
     */
    public static String appendCuidParam(String url) {
        if (url == null || url.contains("cuid=")) {
            return url;
        }
        try {
            return url + (url.contains("?") ? "&" : "?") + "cuid=" + URLEncoder.encode(getCuid(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The amount with two decimals, e.g. 12.50. */
    public static String formalDecimalForTwo(float value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    /** The bar name cut to maxLength characters, with an ellipsis when it was cut and one is wanted. */
    public static String getFixedBarText(String text, int maxLength, boolean withEllipsis) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + (withEllipsis ? "..." : "");
    }

    /** The device's Android id, or an id made once for this run when the device has none. */
    private static synchronized String getCuid() {
        if (sCuid == null) {
            sCuid = Settings.Secure.getString(TbadkCoreApplication.getInst().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (sCuid == null || sCuid.length() == 0) {
                sCuid = UUID.randomUUID().toString().replace("-", "");
            }
        }
        return sCuid;
    }

    /** A plain decimal number: digits with at most one point, e.g. "12", "12.5", "0.05". */
    public static boolean isDecimal(String text) {
        return text != null && text.matches("\\d+(\\.\\d*)?|\\.\\d+");
    }

    /** A whole number of digits only. */
    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+");
    }
}
