/*
 * Chooses an action from the chapter's download state, then refreshes the rows and the start/stop
 * button whichever branch ran.
 */
package com.baidu.tieba.manga;

import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.model.MangaCacheManager;
import com.baidu.tieba.manga.view.DownloadView;

/**
 * A tap on a chapter's state: a paused chapter starts (confirmed on mobile data), a downloading one
 * stops.
 */
class ControlStateClickListener implements DownloadView.ControlAdapter.OnStateClickListener {
    private final MangaDownloadControlActivity activity;

    ControlStateClickListener(MangaDownloadControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateClick(MangaChapterDetailData chapter) {
        int state = chapter.getDownStateType();
        // Paused and absent chapters both go through startDownloadWithConfirm, which may ask
        // before using mobile data.
        if (state == MangaChapterDetailData.DOWN_STATE_TYPE_PAUSE || state == MangaChapterDetailData.DOWN_STATE_TYPE_ABSENCE) {
            this.activity.startDownloadWithConfirm(chapter);
        } else if (state != MangaChapterDetailData.DOWN_STATE_TYPE_SUCCESS) {
            chapter.setDownStateType(MangaChapterDetailData.DOWN_STATE_TYPE_PAUSE);
            MangaCacheManager.getInstance().stopDownload(this.activity.downloadModel.getCartoonId(), chapter.getChapterId());
        }
        this.activity.downloadView.getAdapter().notifyDataSetChanged();
        this.activity.downloadView.updateStartStopButton();
    }
}
