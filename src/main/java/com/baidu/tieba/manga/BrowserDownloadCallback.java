/*
 * Turns the end of a chapter download into a toast on the reader activity. Only the success flag
 * picks the message; the chapter passed in is not read.
 */
package com.baidu.tieba.manga;

import com.baidu.tieba.R;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.model.MangaCacheManager;

/**
 * Tells the reader's user how the chapter's download ended.
 */
class BrowserDownloadCallback implements MangaCacheManager.DownloadCallback {
    private final MangaBrowserActivity activity;

    BrowserDownloadCallback(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadFinished(MangaChapterDetailData chapter, boolean success) {
        this.activity.showToast(success ? R.string.manga_download_done : R.string.manga_download_failed);
    }
}
