/*
 * Receives chapter detail replies, over HTTP or socket, and passes the result to the reader's
 * model. The download list's listener also uses chapterOf to pull the chapter out of a reply.
 */
package com.baidu.tieba.manga;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.message.RequestMangaChapterDetailMessage;
import com.baidu.tieba.manga.message.ResponseMangaChapterDetailHttpMessage;
import com.baidu.tieba.manga.message.ResponseMangaChapterDetailSocketMessage;

/**
 * The reader's chapter replies (1003086): the chapter, numbered as asked, goes to the model.
 */
class ChapterDetailNetListener extends NetMessageListener {
    private final MangaBrowserActivity activity;

    ChapterDetailNetListener(MangaBrowserActivity activity, int httpCmd, int socketCmd) {
        super(httpCmd, socketCmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(ResponsedMessage<?> responsedMessage) {
        MangaChapterDetailData chapter = chapterOf(responsedMessage);
        // A nonzero error code gives the model a null chapter. The reply's error string is passed
        // in either case.
        this.activity.mangaModel.onChapterLoaded(responsedMessage.getError() == 0 ? chapter : null, responsedMessage.getErrorString());
    }

    /** The chapter of a 1003086 reply over either side, numbered as asked; null when the reply has none. */
    static MangaChapterDetailData chapterOf(ResponsedMessage<?> responsedMessage) {
        MangaChapterDetailData chapter = null;
        // Only the two known reply types carry chapter data; any other message leaves chapter
        // null.
        if (responsedMessage instanceof ResponseMangaChapterDetailHttpMessage) {
            chapter = ((ResponseMangaChapterDetailHttpMessage) responsedMessage).getData();
        } else if (responsedMessage instanceof ResponseMangaChapterDetailSocketMessage) {
            chapter = ((ResponseMangaChapterDetailSocketMessage) responsedMessage).getData();
        }
        // The chapter id is overwritten from the request kept as the reply's extra, so callers get
        // the id that was asked for, whatever the reply body held.
        if (chapter != null && responsedMessage.getOrginalMessage().getExtra() instanceof RequestMangaChapterDetailMessage) {
            chapter.setChapterId(((RequestMangaChapterDetailMessage) responsedMessage.getOrginalMessage().getExtra()).getChapterId());
        }
        return chapter;
    }
}
