package com.baidu.tieba.manga;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a chapter of the download list chooses it or leaves it, and the summary follows.
 */
class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    private final MangaDownloadListActivity activity;

    DownloadItemClickListener(MangaDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.listView.getAdapter().toggle(position);
        this.activity.onClick(this.activity.listView.getSummaryView());
    }
}
