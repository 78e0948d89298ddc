package com.baidu.tieba.manga;

import android.content.DialogInterface;

/**
 * The user declined the download on mobile data: nothing is fetched.
 */
class DownloadCancelListener implements DialogInterface.OnClickListener {
    private final MangaBrowserActivity activity;

    DownloadCancelListener(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.mangaView.hideMoreMenu();
    }
}
