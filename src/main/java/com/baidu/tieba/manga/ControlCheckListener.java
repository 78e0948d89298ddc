package com.baidu.tieba.manga;

import com.baidu.tieba.manga.view.DownloadView;

/**
 * The count of chosen chapters shows on the delete button.
 */
class ControlCheckListener implements DownloadView.ControlAdapter.OnCheckListener {
    private final MangaDownloadControlActivity activity;

    ControlCheckListener(MangaDownloadControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(int checkedCount) {
        this.activity.downloadView.setSelectedCount(checkedCount);
    }
}
