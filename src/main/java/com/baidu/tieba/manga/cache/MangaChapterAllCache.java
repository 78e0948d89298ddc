/*
 * Stores and reads a cartoon's chapter list in a named key-value cache, keyed by the cartoon id as
 * a decimal string; for example, id 42 is stored under "42". put stores a new ArrayList built from
 * the chapters, so later changes to the caller's list itself do not reach the cache. get returns
 * null when nothing is stored under that key.
 */
package com.baidu.tieba.manga.cache;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.cache.CacheHelper;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter lists of cartoons as last fetched, kept on the phone for reading offline.
 */
public class MangaChapterAllCache {
    private static KeyValueCache<ArrayList<MangaChapterDetailData>> cache() {
        return CacheHelper.getInstance().getCache("tb.manga.chapters", null);
    }

    public static void put(long cartoonId, List<MangaChapterDetailData> chapters) {
        cache().set(String.valueOf(cartoonId), new ArrayList<>(chapters));
    }

    public static List<MangaChapterDetailData> get(long cartoonId) {
        KeyValueCache.Entry<ArrayList<MangaChapterDetailData>> entry = cache().get(String.valueOf(cartoonId));
        return entry == null ? null : entry.value;
    }
}
