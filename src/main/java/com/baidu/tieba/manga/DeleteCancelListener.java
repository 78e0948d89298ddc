package com.baidu.tieba.manga;

import android.content.DialogInterface;

/**
 * The user declined: the dialog closes and nothing changes.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    DeleteCancelListener(MangaDownloadControlActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
