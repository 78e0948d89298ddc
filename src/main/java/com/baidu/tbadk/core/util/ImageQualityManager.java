package com.baidu.tbadk.core.util;

import com.baidu.adp.lib.util.NetworkUtils;

/**
 * Whether pages ask for high-quality images: on Wi-Fi they do.
 */
public class ImageQualityManager {
    private static final ImageQualityManager INSTANCE = new ImageQualityManager();

    public static ImageQualityManager getInstance() {
        return INSTANCE;
    }

    public boolean isHighQuality() {
        return NetworkUtils.isWifi();
    }
}
