/*
 * Handles the HTTP reply to a book-store request. decodeInBackGround turns the bytes into
 * MangaBookStoreData, and afterDispatchInBackGround then writes the same raw bytes to
 * MangaBookStoreCache, keyed by the forum id of the original request.
 */
package com.baidu.tieba.manga.bookstore;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetBookStore.GetBookStoreResIdl;

public class MangaBookStoreHttpResponseMessage extends TbHttpResponsedMessage {
    private MangaBookStoreData mBookStoreData;
    /**
     * Gates the cache write; it starts true and this class never changes it.
     */
    private boolean isNeedUpdateCache = true;

    public MangaBookStoreHttpResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        // The base class decodes first, and the proto parse below then sets the error fields from
        // the reply's own error block.
        super.decodeInBackGround(cmd, data);
        if (data != null) {
            GetBookStoreResIdl storeResIdl = new Wire(new Class[0]).parseFrom(data, GetBookStoreResIdl.class);
            if (storeResIdl.error != null) {
                setError(storeResIdl.error.errorno.intValue());
                setErrorString(storeResIdl.error.usermsg);
            }
            // A non-zero error or a missing data block leaves mBookStoreData null, which also
            // stops the cache write later.
            if (getError() == 0 && storeResIdl.data != null) {
                this.mBookStoreData = new MangaBookStoreData();
                this.mBookStoreData.parseProto(storeResIdl.data);
            }
        }
    }

    @Override
    public void afterDispatchInBackGround(int cmd, byte[] data) {
        if (this.isNeedUpdateCache) {
            MangaBookStoreRequestMessage bookStoreRequestMessage = null;
            if (getOrginalMessage() != null && getOrginalMessage().getExtra() != null) {
                // The request's extra must be a MangaBookStoreRequestMessage, because any other
                // type throws a ClassCastException at this cast.
                bookStoreRequestMessage = (MangaBookStoreRequestMessage) getOrginalMessage().getExtra();
            }
            if (bookStoreRequestMessage != null && this.mBookStoreData != null) {
                // The key is the forum id as decimal text, so forum 123 gives "123". The raw bytes
                // are stored, only when the reply carried a store.
                new MangaBookStoreCache().saveCache(String.valueOf(bookStoreRequestMessage.getForumId()), data);
            }
        }
    }

    public MangaBookStoreData getBookStoreData() {
        return this.mBookStoreData;
    }
}
