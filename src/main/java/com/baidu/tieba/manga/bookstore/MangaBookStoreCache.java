package com.baidu.tieba.manga.bookstore;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.cache.CacheHelper;

/**
 * The last book store reply of each forum, as its bytes, kept on the phone (key: the forum id).
 */
public class MangaBookStoreCache {
    private KeyValueCache<byte[]> cache() {
        return CacheHelper.getInstance().getCache("tb.manga.bookstore", null);
    }

    public void saveCache(String key, byte[] data) {
        if (data != null) {
            cache().set(key, data);
        }
    }

    public byte[] getCache(String key) {
        KeyValueCache.Entry<byte[]> entry = cache().get(key);
        return entry == null ? null : entry.value;
    }
}
