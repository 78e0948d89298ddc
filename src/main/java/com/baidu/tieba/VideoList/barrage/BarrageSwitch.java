package com.baidu.tieba.VideoList.barrage;

import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;

/**
 * Whether the user keeps the barrage on; kept in the settings, off by default.
 */
public class BarrageSwitch {
    private static final String KEY = "video_list_barrage_open";

    public static boolean isOpen() {
        return SharedPrefHelper.getInstance().getBoolean(KEY, false);
    }

    public static void setOpen(boolean open) {
        SharedPrefHelper.getInstance().putBoolean(KEY, open);
    }
}
