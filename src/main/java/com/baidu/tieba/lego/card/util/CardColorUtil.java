package com.baidu.tieba.lego.card.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colours of lego card JSON, written as #RRGGBB or #AARRGGBB; a missing or bad one is invalid.
 */
public class CardColorUtil {
    private static final int INVALID_COLOR = Integer.MAX_VALUE;

    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return INVALID_COLOR;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return INVALID_COLOR;
        }
    }

    public static boolean isInvalidColor(int color) {
        return color == INVALID_COLOR;
    }
}
