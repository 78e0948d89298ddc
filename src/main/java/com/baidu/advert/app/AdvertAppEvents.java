package com.baidu.advert.app;

import com.baidu.tbadk.core.data.AdvertAppInfo;

/**
 * Events of an advertised app in a list (shown, downloaded, installed).
 */
public class AdvertAppEvents {
    public interface Listener {
        void onAdvertAppEvent(AdvertAppInfo app, String type);
    }
}
