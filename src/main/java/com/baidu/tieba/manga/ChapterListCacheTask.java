/*
 * An AsyncRunner task that reads the cartoon's cached chapter list from MangaChapterAllCache.
 */
package com.baidu.tieba.manga;

import com.baidu.tbadk.util.AsyncRunner;
import com.baidu.tieba.manga.cache.MangaChapterAllCache;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.List;

/**
 * Reads the cartoon's chapter list as last fetched off the phone.
 */
class ChapterListCacheTask implements AsyncRunner.Task<List<MangaChapterDetailData>> {
    private final long cartoonId;

    ChapterListCacheTask(MangaBrowserActivity activity) {
        // The cartoon id is taken from the model when the task is built, so a later change in the
        // model does not affect this run.
        this.cartoonId = activity.mangaModel.getCartoonId();
    }

    @Override
    public List<MangaChapterDetailData> run() {
        return MangaChapterAllCache.get(this.cartoonId);
    }
}
