/*
 * Passes the chapter list read from local cache to the reader model. It passes no cartoon info,
 * along with the showView flag fixed when this callback was created.
 */
package com.baidu.tieba.manga;

import com.baidu.tbadk.util.AsyncRunner;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.List;

/**
 * Hands the chapter list read off the phone to the reader's model.
 */
class ChapterListCacheCallback implements AsyncRunner.Callback<List<MangaChapterDetailData>> {
    private final MangaBrowserActivity activity;
    private final boolean showView;

    ChapterListCacheCallback(MangaBrowserActivity activity, boolean showView) {
        this.activity = activity;
        this.showView = showView;
    }

    @Override
    public void onResult(List<MangaChapterDetailData> chapterList) {
        this.activity.mangaModel.onChapterListLoaded(chapterList, null, this.showView);
    }
}
