/*
 * Shows the cartoon's stored chapters once they are read, after the loading view is cleared.
 */
package com.baidu.tieba.manga;

import com.baidu.tbadk.util.AsyncRunner;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.List;

/**
 * Shows the stored chapters, titled with the cartoon's name.
 */
class DownloadListLoadCallback implements AsyncRunner.Callback<List<MangaChapterDetailData>> {
    private final MangaDownloadControlActivity activity;

    DownloadListLoadCallback(MangaDownloadControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<MangaChapterDetailData> chapters) {
        this.activity.hideLoadingView(this.activity.downloadView.getRootLayout());
        this.activity.downloadView.setTitle(this.activity.downloadModel.getCartoonName());
        this.activity.downloadView.getAdapter().setChapters(chapters);
        this.activity.downloadView.updateStartStopButton();
        // The selection count is reset to zero because the adapter's chapters were just replaced,
        // so nothing is checked.
        this.activity.downloadView.setSelectedCount(0);
    }
}
