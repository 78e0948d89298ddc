package com.baidu.tieba.manga.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.squareup.wire.Wire;

import tbclient.CartoonReader.CartoonReaderResIdl;

/**
 * Socket form of the chapter-detail response, bound to 309341 as passed by
 * RequestMangaChapterDetailMessage. decodeInBackGround parses CartoonReaderResIdl, records the
 * error number and message, and fills MangaChapterDetailData through its parse only when the error
 * is 0 and data is present. There is no caching step.
 */
public class ResponseMangaChapterDetailSocketMessage extends SocketResponsedMessage {
    private MangaChapterDetailData mangaChapterDetailData;

    public ResponseMangaChapterDetailSocketMessage() {
        super(309341);
    }

    public MangaChapterDetailData getData() {
        return mangaChapterDetailData;
    }

    public void setData(MangaChapterDetailData mangaChapterDetailData) {
        this.mangaChapterDetailData = mangaChapterDetailData;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        CartoonReaderResIdl cartoonReaderResIdl = new Wire(new Class[0])
                .parseFrom(data, CartoonReaderResIdl.class);
        if (cartoonReaderResIdl != null) {
            // The error block is read without a null check, so it is expected in every response.
            setError(cartoonReaderResIdl.error.errorno);
            setErrorString(cartoonReaderResIdl.error.usermsg);
        }
        // A non-zero error or an absent data block leaves getData returning null.
        if (getError() == 0 && cartoonReaderResIdl.data != null) {
            this.mangaChapterDetailData = new MangaChapterDetailData();
            this.mangaChapterDetailData.parse(cartoonReaderResIdl.data);
        }
    }
}
