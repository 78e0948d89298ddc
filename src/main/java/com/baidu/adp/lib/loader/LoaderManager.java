package com.baidu.adp.lib.loader;

import com.baidu.adp.lib.util.NetworkUtils;

/**
 * Says whether images of a load type may be fetched now: only while a network is up.
 */
public class LoaderManager {
    private static final LoaderManager INSTANCE = new LoaderManager();

    public static LoaderManager getInstance() {
        return INSTANCE;
    }

    public boolean canLoad(int type) {
        return NetworkUtils.isNetworkAvailable();
    }
}
