package com.baidu.tbadk.core;

/**
 * The user's display settings. The image quality is sent with requests as q_type (0: automatic).
 */
public class CoreSettings {
    private static final CoreSettings INSTANCE = new CoreSettings();
    private int mViewImageQuality = 0;

    public static CoreSettings getInstance() {
        return INSTANCE;
    }

    public int getViewImageQuality() {
        return this.mViewImageQuality;
    }
}
