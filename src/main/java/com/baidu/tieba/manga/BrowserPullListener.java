package com.baidu.tieba.manga;

import com.baidu.tieba.manga.view.BrowserListView;

/**
 * Pulling past the first page reads the chapter before; past the last page, the chapter after.
 */
class BrowserPullListener implements BrowserListView.PullEventListener {
    private final MangaBrowserActivity activity;

    BrowserPullListener(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDown() {
        int prev = this.activity.mangaModel.getPrevChapterId();
        if (prev > 0) {
            this.activity.switchChapter(prev);
        }
    }

    @Override
    public void onPullUp() {
        int next = this.activity.mangaModel.getNextChapterId();
        if (next > 0) {
            this.activity.switchChapter(next);
        }
    }
}
