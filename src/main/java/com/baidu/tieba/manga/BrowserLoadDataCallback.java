package com.baidu.tieba.manga;

import com.baidu.adp.base.LoadDataCallback;

/**
 * The chapter list arrived; when the user asked for it, the chapter list opens.
 */
class BrowserLoadDataCallback implements LoadDataCallback {
    private final MangaBrowserActivity activity;

    BrowserLoadDataCallback(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object showView) {
        this.activity.closeLoadingDialog();
        if (Boolean.TRUE.equals(showView)) {
            this.activity.onClick(this.activity.mangaView.getChapterListButton());
        }
    }
}
