package com.baidu.tbadk.core.util;

import com.baidu.adp.lib.util.NetworkUtils;

/**
 * Whether pictures are asked for in high quality: on a connected network they are.
 */
public class ImageQualitySettings {
    private static final ImageQualitySettings INSTANCE = new ImageQualitySettings();

    public static ImageQualitySettings getInstance() {
        return INSTANCE;
    }

    public boolean isHighQuality() {
        return NetworkUtils.isNetworkConnected();
    }
}
