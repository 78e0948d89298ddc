package com.baidu.tieba.manga;

import com.baidu.tieba.manga.view.ChapterListDialog;

/**
 * When the chapter list closes, the more menu closes too.
 */
class BrowserChapterListListener implements ChapterListDialog.OnChapterListListener {
    private final MangaBrowserActivity activity;

    BrowserChapterListListener(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterListClosed() {
        this.activity.mangaView.hideMoreMenu();
    }
}
