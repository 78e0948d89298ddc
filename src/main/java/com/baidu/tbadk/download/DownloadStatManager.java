/*
 * Keeps one shared list of watched advertised apps; each registerApps call replaces the whole list
 * rather than adding to it.
 */
package com.baidu.tbadk.download;

import com.baidu.tbadk.core.data.AdvertAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The advertised apps whose downloads are being watched.
 */
public class DownloadStatManager {
    private static final DownloadStatManager INSTANCE = new DownloadStatManager();
    private final List<AdvertAppInfo> mApps = new ArrayList<>();

    public static DownloadStatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerApps(List<AdvertAppInfo> apps) {
        // A null list throws after the clear, leaving the list empty.
        this.mApps.clear();
        this.mApps.addAll(apps);
    }
}
