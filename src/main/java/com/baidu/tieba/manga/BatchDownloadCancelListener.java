package com.baidu.tieba.manga;

import android.content.DialogInterface;

/**
 * The user declined: the dialog closes and nothing changes.
 */
class BatchDownloadCancelListener implements DialogInterface.OnClickListener {
    BatchDownloadCancelListener(MangaDownloadControlActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
