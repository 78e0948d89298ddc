package com.baidu.tbadk.core.cache;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.TbadkCoreApplication;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's named key-value caches, one per name and account, kept under the app's files.
 */
public class CacheHelper {
    private static final CacheHelper INSTANCE = new CacheHelper();
    private final Map<String, KeyValueCache<Serializable>> mCaches = new HashMap<>();

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    /** The cache of this name for this account (none: the logged-out one). */
    public synchronized <T extends Serializable> KeyValueCache<T> getCache(String name, String account) {
        String key = name + "_" + (account == null ? "" : account);
        KeyValueCache<Serializable> cache = this.mCaches.get(key);
        if (cache == null) {
            cache = new KeyValueCache<>(new File(TbadkCoreApplication.getInst().getFilesDir(), "kv/" + key));
            this.mCaches.put(key, cache);
        }
        @SuppressWarnings("unchecked")
        KeyValueCache<T> typed = (KeyValueCache<T>) (KeyValueCache<?>) cache;
        return typed;
    }
}
