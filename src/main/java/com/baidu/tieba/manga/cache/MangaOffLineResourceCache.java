package com.baidu.tieba.manga.cache;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.cache.CacheHelper;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloadable chapters (with their zips) of cartoons as last fetched, kept on the phone.
 */
public class MangaOffLineResourceCache {
    private static KeyValueCache<ArrayList<MangaChapterDetailData>> cache() {
        return CacheHelper.getInstance().getCache("tb.manga.offline", null);
    }

    public static void put(long cartoonId, List<MangaChapterDetailData> chapters) {
        cache().set(String.valueOf(cartoonId), new ArrayList<>(chapters));
    }
}
