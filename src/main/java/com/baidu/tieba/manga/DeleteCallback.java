package com.baidu.tieba.manga;

import com.baidu.tbadk.util.AsyncRunner;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.List;

/**
 * After a delete: the waiting ends, edit mode ends and the chapters left are shown.
 */
class DeleteCallback implements AsyncRunner.Callback<List<MangaChapterDetailData>> {
    private final MangaDownloadControlActivity activity;

    DeleteCallback(MangaDownloadControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<MangaChapterDetailData> chapters) {
        this.activity.closeLoadingDialog();
        this.activity.downloadView.setEditMode(false);
        this.activity.downloadView.getAdapter().setChapters(chapters);
        this.activity.downloadView.updateStartStopButton();
    }
}
