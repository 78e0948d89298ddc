/*
 * Handles the result of loading a chapter for the reader. On failure it shows an error toast; on
 * success it makes the loaded chapter current and redraws the reader with it. The loading dialog
 * and loading view are cleared first in both cases.
 */
package com.baidu.tieba.manga;

import com.baidu.tbadk.baseEditMark.MarkModel;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

/**
 * A chapter arrived for the reader: the chapter read before is recorded and the new one shown; a
 * failure is told.
 */
class BrowserMarkCallback implements MarkModel.Callback {
    private final MangaBrowserActivity activity;

    BrowserMarkCallback(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String message, Object data) {
        this.activity.closeLoadingDialog();
        this.activity.hideLoadingView(this.activity.mangaView.getRootLayout());
        if (!success) {
            // A null or empty message falls back to the generic load-failed text.
            this.activity.showToast(message == null || message.length() == 0 ? this.activity.getString(com.baidu.tieba.R.string.manga_load_failed) : message);
            return;
        }
        MangaChapterDetailData chapter = (MangaChapterDetailData) data;
        // The read record is saved before the model's chapter is reset and replaced, so it still
        // describes the chapter being left.
        this.activity.mangaModel.saveReadRecord();
        this.activity.mangaModel.resetChapter();
        this.activity.mangaModel.setCurrentChapter(chapter);
        this.activity.mangaModel.setFavor(chapter.isFavor());
        this.activity.mangaView.showChapter(chapter, chapter.getChapterId(), this.activity.mangaModel.getCartoonId());
        this.activity.mangaModel.onChapterShown(this.activity);
        this.activity.showFirstUseGuide();
        this.activity.scheduleRefresh();
    }
}
