/*
 * An AsyncRunner task that loads the stored chapters through the DownloadDataManager taken from
 * the activity when the task is built.
 */
package com.baidu.tieba.manga;

import com.baidu.tbadk.util.AsyncRunner;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.model.DownloadDataManager;

import java.util.List;

/**
 * Reads the cartoon's stored chapters off the phone.
 */
class DownloadListLoadTask implements AsyncRunner.Task<List<MangaChapterDetailData>> {
    private final DownloadDataManager model;

    DownloadListLoadTask(MangaDownloadControlActivity activity) {
        this.model = activity.downloadModel;
    }

    @Override
    public List<MangaChapterDetailData> run() {
        return this.model.loadChapters();
    }
}
