/*
 * Keeps the download management list in step with download state messages. It copies the state and
 * the downloaded size into the matching row, then redraws the list and the start/stop button.
 */
package com.baidu.tieba.manga;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

/**
 * Download states (2001122): the row of the chapter shows its new state and progress.
 */
class DownloadControlMessageListener extends CustomMessageListener {
    private final MangaDownloadControlActivity activity;

    DownloadControlMessageListener(MangaDownloadControlActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> responsedMessage) {
        if (!(responsedMessage.getData() instanceof MangaChapterDetailData)) {
            return;
        }
        MangaChapterDetailData chapter = (MangaChapterDetailData) responsedMessage.getData();
        // The row is looked up by chapter id. The forum id check then stops a chapter with the
        // same id under another forum from changing it.
        MangaChapterDetailData row = this.activity.downloadView.getAdapter().getChapter(chapter.getChapterId());
        // Messages for chapters that are not in the list are dropped.
        if (row != null && row.getForumId() == chapter.getForumId()) {
            row.setDownStateType(chapter.getDownStateType());
            row.setHasDownSize(chapter.getHasDownSize());
            this.activity.downloadView.getAdapter().notifyDataSetChanged();
            this.activity.downloadView.updateStartStopButton();
        }
    }
}
