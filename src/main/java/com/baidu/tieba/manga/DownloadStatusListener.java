/*
 * Handles offline resource replies for the download list, over HTTP or socket. It clears the
 * loading view, keeps the cartoon info in the presenter, marks each offered chapter that
 * MangaCacheManager already holds, and gives the list to the adapter. A reply without data only
 * shows its error string.
 */
package com.baidu.tieba.manga;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.data.MangaOffLineResourceData;
import com.baidu.tieba.manga.message.ResponseMangaOffLineResourceHttpMessage;
import com.baidu.tieba.manga.message.ResponseMangaOffLineResourceSocketMessage;
import com.baidu.tieba.manga.model.MangaCacheManager;

/**
 * The download list's chapter replies (1003091): the chapters offered are listed, those already
 * stored marked so.
 */
class DownloadStatusListener extends NetMessageListener {
    private final MangaDownloadListActivity activity;

    DownloadStatusListener(MangaDownloadListActivity activity, int httpCmd, int socketCmd) {
        super(httpCmd, socketCmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(ResponsedMessage<?> responsedMessage) {
        // The loading view is hidden before anything else, so it goes away on failure too.
        this.activity.hideLoadingView(this.activity.listView.getContentView());
        MangaOffLineResourceData data = null;
        if (responsedMessage instanceof ResponseMangaOffLineResourceHttpMessage) {
            data = ((ResponseMangaOffLineResourceHttpMessage) responsedMessage).getResourceData();
        } else if (responsedMessage instanceof ResponseMangaOffLineResourceSocketMessage) {
            data = ((ResponseMangaOffLineResourceSocketMessage) responsedMessage).getResourceData();
        }
        if (data == null) {
            this.activity.showToast(responsedMessage.getErrorString());
            return;
        }
        // The cartoon info is kept in the presenter because the chapter downloads started later
        // from the download list pass it to MangaCacheManager.
        this.activity.downloadPresenter.setCartoonInfo(data.getCartoonInfo());
        long cartoonId = this.activity.downloadPresenter.getCartoonId();
        for (MangaChapterDetailData chapter : data.getResourceList()) {
            // Each offered chapter is checked against local storage one by one. A chapter found
            // there is marked as held before the list is shown, so the user sees what is already
            // downloaded.
            if (MangaCacheManager.getInstance().getDownloadedChapter(cartoonId, chapter.getChapterId()) != null) {
                chapter.setDownSelectType(MangaChapterDetailData.DOWN_SELECT_TYPE_HAS);
            }
        }
        this.activity.listView.getAdapter().setChapters(data.getResourceList());
    }
}
