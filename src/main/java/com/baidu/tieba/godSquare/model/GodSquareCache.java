/*
 * Stores and reads raw byte arrays in a named key-value byte cache that is obtained lazily from
 * CacheManager. A read with a null key or a missing entry returns null, and a write with an empty
 * key is dropped.
 */
package com.baidu.tieba.godSquare.model;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.cache.CacheManager;

public class GodSquareCache {
    private KeyValueCache<byte[]> cacheStore;

    public GodSquareCache() {
        ensureCache();
    }

    /**
     * Called by the constructor and by each operation, so the store is fetched again only while it
     * is still null.
     */
    private void ensureCache() {
        if (this.cacheStore == null) {
            this.cacheStore = CacheManager.getInstance().getByteCache("tb.god_square");
        }
    }

    public byte[] loadBytes(String key) {
        KeyValueCache.Entry entry = null;
        if (key != null) {
            ensureCache();
            entry = this.cacheStore.get(key);
        }
        if (entry != null && entry.value != null) {
            return (byte[]) entry.value;
        }
        return null;
    }

    public void saveBytes(String key, byte[] data) {
        if (!StringUtils.isNull(key)) {
            ensureCache();
            // Entries are kept for seven days.
            this.cacheStore.set(key, data, 604800000L);
        }
    }
}
