/*
 * On the prompt's positive button, closes the prompt and starts the held chapter's download. It
 * then redraws the download list and its start/stop button from the new state.
 */
package com.baidu.tieba.manga;

import android.content.DialogInterface;

import com.baidu.tieba.manga.data.MangaChapterDetailData;

/**
 * The user agreed to download the chapter on mobile data.
 */
class SingleDownloadConfirmListener implements DialogInterface.OnClickListener {
    private final MangaDownloadControlActivity activity;
    private final MangaChapterDetailData chapter;

    SingleDownloadConfirmListener(MangaDownloadControlActivity activity, MangaChapterDetailData chapter) {
        this.activity = activity;
        this.chapter = chapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.startDownload(this.chapter);
        // Both redraws come after startDownload, so the rows and the button show the chapter that
        // was just started.
        this.activity.downloadView.getAdapter().notifyDataSetChanged();
        this.activity.downloadView.updateStartStopButton();
    }
}
