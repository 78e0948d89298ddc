package com.baidu.tbadk.core.util;

import com.baidu.tbadk.core.SettingManager;

/**
 * What list rows draw, as flags: 1 pictures shown.
 */
public class DisplaySettings {
    private static final DisplaySettings INSTANCE = new DisplaySettings();

    public static DisplaySettings getInstance() {
        return INSTANCE;
    }

    public int getDisplayFlag() {
        return SettingManager.getInstance().isShowImages() ? 1 : 0;
    }
}
