/*
 * An AsyncRunner task that fetches one downloaded chapter from MangaCacheManager by cartoon id and
 * chapter id.
 */
package com.baidu.tieba.manga;

import com.baidu.tbadk.util.AsyncRunner;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.model.MangaCacheManager;

/**
 * Reads a downloaded chapter off the phone, for reading without network.
 */
class ChapterCacheTask implements AsyncRunner.Task<MangaChapterDetailData> {
    private final long cartoonId;
    private final int chapterId;

    ChapterCacheTask(MangaBrowserActivity activity, int chapterId) {
        // The cartoon id is captured when the task is built, so run reads only its own fields and
        // never the activity.
        this.cartoonId = activity.mangaModel.getCartoonId();
        this.chapterId = chapterId;
    }

    @Override
    public MangaChapterDetailData run() {
        return MangaCacheManager.getInstance().getDownloadedChapter(this.cartoonId, this.chapterId);
    }
}
