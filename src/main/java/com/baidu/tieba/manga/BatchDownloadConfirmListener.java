package com.baidu.tieba.manga;

import android.content.DialogInterface;

/**
 * The user agreed to download the paused chapters on mobile data.
 */
class BatchDownloadConfirmListener implements DialogInterface.OnClickListener {
    private final MangaDownloadControlActivity activity;

    BatchDownloadConfirmListener(MangaDownloadControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.startSelectedDownloads();
    }
}
