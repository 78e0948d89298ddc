package com.baidu.tbadk.core.cache;

import com.baidu.adp.lib.cache.DataCache;
import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Hands out the app's named caches, one for all accounts or one per account.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public DataCache getCache(String name) {
        return getCache(name, null);
    }

    public DataCache getCache(String name, String account) {
        return new DataCache(TbadkCoreApplication.getInst(), account == null ? name : name + "_" + account);
    }
}
