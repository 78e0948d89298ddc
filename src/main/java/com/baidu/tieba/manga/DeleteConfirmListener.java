/*
 * The positive button of the delete confirmation dialog. It closes the dialog first, then asks the
 * activity to delete the checked chapters.
 */
package com.baidu.tieba.manga;

import android.content.DialogInterface;

/**
 * The user confirmed: the chosen chapters are deleted.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final MangaDownloadControlActivity activity;

    DeleteConfirmListener(MangaDownloadControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.deleteChapters();
    }
}
