/*
 * Handles chapter list replies over HTTP or socket. It takes out the list and the cartoon info and
 * hands them to the reader model, with the showView flag read from the original request. When the
 * reply holds no data, the loading dialog is closed instead, and the error is shown only if the
 * user asked to see the list.
 */
package com.baidu.tieba.manga;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tieba.manga.data.MangaChapterAllData;
import com.baidu.tieba.manga.message.RequestMangaChapterAllMessage;
import com.baidu.tieba.manga.message.ResponseMangaChapterAllHttpMessage;
import com.baidu.tieba.manga.message.ResponseMangaChapterAllSocketMessage;

/**
 * The reader's chapter list replies (1003087): the list and the cartoon go to the model, to be shown
 * when the request asked so.
 */
class ChapterListNetListener extends NetMessageListener {
    private final MangaBrowserActivity activity;

    ChapterListNetListener(MangaBrowserActivity activity, int httpCmd, int socketCmd) {
        super(httpCmd, socketCmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(ResponsedMessage<?> responsedMessage) {
        MangaChapterAllData data = null;
        if (responsedMessage instanceof ResponseMangaChapterAllHttpMessage) {
            data = ((ResponseMangaChapterAllHttpMessage) responsedMessage).getChapterAllData();
        } else if (responsedMessage instanceof ResponseMangaChapterAllSocketMessage) {
            data = ((ResponseMangaChapterAllSocketMessage) responsedMessage).getChapterAllData();
        }
        // showView is false unless the request extra is a RequestMangaChapterAllMessage that asked
        // for the view. Requests that did not ask for it therefore fail without a toast.
        boolean showView = responsedMessage.getOrginalMessage().getExtra() instanceof RequestMangaChapterAllMessage
                && ((RequestMangaChapterAllMessage) responsedMessage.getOrginalMessage().getExtra()).isShowView();
        if (data == null) {
            this.activity.closeLoadingDialog();
            if (showView) {
                this.activity.showToast(responsedMessage.getErrorString());
            }
            return;
        }
        this.activity.mangaModel.onChapterListLoaded(data.getChapterList(), data.getCartoonInfo(), showView);
    }
}
