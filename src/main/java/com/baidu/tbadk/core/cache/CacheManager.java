package com.baidu.tbadk.core.cache;

import com.baidu.adp.lib.cache.DataCache;
import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.TbadkCoreApplication;

import java.io.File;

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

    /** A cache of byte values that run out, kept in files of the app's cache folder. */
    public KeyValueCache<byte[]> getByteCache(String name) {
        return new KeyValueCache<>(new File(TbadkCoreApplication.getInst().getCacheDir(), name));
    }
}
