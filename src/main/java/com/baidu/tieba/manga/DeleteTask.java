package com.baidu.tieba.manga;

import com.baidu.tbadk.util.AsyncRunner;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.model.DownloadDataManager;

import java.util.List;

/**
 * Deletes the chapters chosen when it was made off the main thread, then reads what is left.
 */
class DeleteTask implements AsyncRunner.Task<List<MangaChapterDetailData>> {
    private final DownloadDataManager model;
    private final List<Integer> chapterIds;

    DeleteTask(MangaDownloadControlActivity activity) {
        this.model = activity.downloadModel;
        this.chapterIds = activity.downloadView.getAdapter().getCheckedIds();
    }

    @Override
    public List<MangaChapterDetailData> run() {
        this.model.deleteChapters(this.chapterIds);
        return this.model.loadChapters();
    }
}
