/*
 * Decodes a stored book-store reply into MangaBookStoreData. The Wire-parsed GetBookStoreResIdl
 * sets the error code and message when its error block is present. The store data is parsed only
 * when the error is 0 and the data block exists; otherwise getBookStoreData returns null.
 */
package com.baidu.tieba.manga.bookstore;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetBookStore.GetBookStoreResIdl;

public class FrsMangaStoreCacheResponseMessage extends CustomResponsedMessage<Object> {
    private MangaBookStoreData mBookStoreData;

    public FrsMangaStoreCacheResponseMessage() {
        super(2003015);
    }

    public void decodeInBackGround(int cmd, byte[] data) {
        GetBookStoreResIdl storeResIdl = new Wire(new Class[0]).parseFrom(data, GetBookStoreResIdl.class);
        if (storeResIdl != null) {
            if (storeResIdl.error != null) {
                setError(storeResIdl.error.errorno.intValue());
                setErrorString(storeResIdl.error.usermsg);
            }
            if (getError() == 0 && storeResIdl.data != null) {
                this.mBookStoreData = new MangaBookStoreData();
                this.mBookStoreData.parseProto(storeResIdl.data);
            }
        }
    }

    public MangaBookStoreData getBookStoreData() {
        return this.mBookStoreData;
    }
}
