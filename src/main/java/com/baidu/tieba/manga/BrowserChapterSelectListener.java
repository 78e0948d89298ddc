/*
 * Forwards the chapter id chosen in the chapter list dialog to the reader activity, which switches
 * to that chapter. The listener keeps no state of its own.
 */
package com.baidu.tieba.manga;

import com.baidu.tieba.manga.view.ChapterListDialog;

/**
 * A chapter picked in the chapter list is read.
 */
class BrowserChapterSelectListener implements ChapterListDialog.OnChapterSelectListener {
    private final MangaBrowserActivity activity;

    BrowserChapterSelectListener(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterSelected(int chapterId) {
        this.activity.switchChapter(chapterId);
    }
}
