package com.baidu.tieba.manga.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.manga.cache.MangaChapterAllCache;
import com.baidu.tieba.manga.data.MangaChapterAllData;
import com.squareup.wire.Wire;

import tbclient.GetAllChapters.GetAllChaptersResIdl;

/**
 * Decodes the HTTP answer to the all-chapters request. decodeInBackGround parses
 * GetAllChaptersResIdl with Wire, copies the server's error number and user message, and builds
 * MangaChapterAllData only on error 0 with a data block. beforeDispatchInBackGround then stores
 * the chapter list in MangaChapterAllCache under the cartoon id from the original request. It
 * reads chapterAllData, so it depends on decoding having filled that field first.
 */
public class ResponseMangaChapterAllHttpMessage extends TbHttpResponsedMessage {
    private MangaChapterAllData chapterAllData;

    public ResponseMangaChapterAllHttpMessage(int cmd) {
        super(cmd);
    }

    public MangaChapterAllData getChapterAllData() {
        return chapterAllData;
    }

    public void setChapterAllData(MangaChapterAllData chapterAllData) {
        this.chapterAllData = chapterAllData;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        GetAllChaptersResIdl getAllChaptersResIdl = new Wire(new Class[0]).parseFrom(data, GetAllChaptersResIdl.class);
        if (getAllChaptersResIdl != null) {
            // The error block is dereferenced without a check, so the response is expected to
            // always carry one.
            setError(getAllChaptersResIdl.error.errorno.intValue());
            setErrorString(getAllChaptersResIdl.error.usermsg);
        }
        // On a non-zero error, or with no data block, chapterAllData stays null and the cache step
        // below does nothing.
        if (getError() == 0 && getAllChaptersResIdl.data != null) {
            chapterAllData = new MangaChapterAllData();
            chapterAllData.parse(getAllChaptersResIdl.data);
        }
    }

    @Override
    public void beforeDispatchInBackGround(int cmd, byte[] data) {
        // The base dispatch work runs before the cache write.
        super.beforeDispatchInBackGround(cmd, data);
        if (chapterAllData != null && getOrginalMessage().getExtra() instanceof RequestMangaChapterAllMessage) {
            // Both checks matter: only decoded data is cached, and the cast is made only after
            // confirming that the request extra is a RequestMangaChapterAllMessage.
            MangaChapterAllCache.put(((RequestMangaChapterAllMessage) getOrginalMessage().getExtra()).getCartoonId(), chapterAllData.getChapterList());
        }
    }
}
