package com.baidu.tieba.manga;

import android.content.DialogInterface;

/**
 * The user agreed to download on mobile data: the reader downloads its chapter, the download list
 * its chosen chapters.
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private MangaBrowserActivity browserActivity;
    private MangaDownloadListActivity listActivity;

    DownloadConfirmListener(MangaBrowserActivity activity) {
        this.browserActivity = activity;
    }

    DownloadConfirmListener(MangaDownloadListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.browserActivity != null) {
            this.browserActivity.startDownload();
        } else {
            this.listActivity.startDownloadAll();
        }
    }
}
