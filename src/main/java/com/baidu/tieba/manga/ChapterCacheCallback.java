package com.baidu.tieba.manga;

import com.baidu.tbadk.util.AsyncRunner;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

/**
 * Hands the chapter read off the phone to the reader's model, as a chapter from the server would be.
 */
class ChapterCacheCallback implements AsyncRunner.Callback<MangaChapterDetailData> {
    private final MangaBrowserActivity activity;
    private final int loadType;
    private final int chapterId;

    ChapterCacheCallback(MangaBrowserActivity activity, int loadType, int chapterId) {
        this.activity = activity;
        this.loadType = loadType;
        this.chapterId = chapterId;
    }

    @Override
    public void onResult(MangaChapterDetailData chapter) {
        this.activity.mangaModel.onChapterLoaded(chapter, chapter == null ? this.activity.getString(R.string.manga_chapter_not_stored, this.chapterId) : null);
    }
}
