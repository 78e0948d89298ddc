package com.baidu.tieba.manga.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.squareup.wire.Wire;

import tbclient.CartoonReader.CartoonReaderResIdl;

/**
 * Decodes the HTTP answer to the chapter-detail request. It parses CartoonReaderResIdl with Wire,
 * copies the error number and message, and builds MangaChapterDetailData through its parse only on
 * error 0 with a data block, so getData returns null otherwise. Unlike the all-chapters and
 * offline responses, nothing is cached here.
 */
public class ResponseMangaChapterDetailHttpMessage extends TbHttpResponsedMessage {

    private MangaChapterDetailData mangaChapterDetailData;

    public ResponseMangaChapterDetailHttpMessage(int cmd) {
        super(cmd);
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
            // errorno is passed without an explicit intValue, unlike the other responses, and the
            // error block is assumed present.
            setError(cartoonReaderResIdl.error.errorno);
            setErrorString(cartoonReaderResIdl.error.usermsg);
        }
        // Only a clean result with data produces a detail object; every other case keeps the field
        // null.
        if (getError() == 0 && cartoonReaderResIdl.data != null) {
            this.mangaChapterDetailData = new MangaChapterDetailData();
            this.mangaChapterDetailData.parse(cartoonReaderResIdl.data);
        }
    }
}
