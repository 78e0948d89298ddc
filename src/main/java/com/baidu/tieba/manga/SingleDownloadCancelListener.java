package com.baidu.tieba.manga;

import android.content.DialogInterface;

/**
 * The user declined: the dialog closes and nothing changes.
 */
class SingleDownloadCancelListener implements DialogInterface.OnClickListener {
    SingleDownloadCancelListener(MangaDownloadControlActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
