package com.baidu.tieba.manga;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a page shows or hides the reader's bars, as the switch does.
 */
class BrowserItemClickListener implements AdapterView.OnItemClickListener {
    private final MangaBrowserActivity activity;

    BrowserItemClickListener(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.onClick(this.activity.mangaView.getSwitchButton());
    }
}
