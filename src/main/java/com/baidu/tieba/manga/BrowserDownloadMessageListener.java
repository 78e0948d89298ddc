/*
 * Listens for download state messages and changes the reader's download button text when one
 * reports that the chapter now open has finished. The open chapter is matched by both chapter id
 * and forum id. Messages whose data is not a chapter are ignored.
 */
package com.baidu.tieba.manga;

import android.widget.TextView;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

/**
 * Download states (2001122): the download button of the chapter read now says when it is stored.
 */
class BrowserDownloadMessageListener extends CustomMessageListener {
    private final MangaBrowserActivity activity;

    BrowserDownloadMessageListener(MangaBrowserActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> responsedMessage) {
        // With no chapter open yet, there is nothing to compare against, so the message is
        // dropped.
        MangaChapterDetailData current = this.activity.mangaModel.getCurrentChapter();
        if (current != null && responsedMessage.getData() instanceof MangaChapterDetailData) {
            MangaChapterDetailData chapter = (MangaChapterDetailData) responsedMessage.getData();
            if (chapter.getChapterId() == current.getChapterId() && chapter.getForumId() == current.getForumId()
                    && chapter.getDownStateType() == MangaChapterDetailData.DOWN_STATE_TYPE_SUCCESS) {
                ((TextView) this.activity.mangaView.getDownloadButton()).setText(R.string.manga_downloaded);
            }
        }
    }
}
