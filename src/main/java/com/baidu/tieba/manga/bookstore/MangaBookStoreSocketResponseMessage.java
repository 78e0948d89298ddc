/*
 * Follows the same decode-and-cache flow as the HTTP book-store reply, but for the socket channel.
 * Decoding fills MangaBookStoreData, and after dispatch the raw bytes are saved under the forum id
 * of the original request.
 */
package com.baidu.tieba.manga.bookstore;

import com.baidu.tbadk.message.websockt.TbSocketReponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetBookStore.GetBookStoreResIdl;

public class MangaBookStoreSocketResponseMessage extends TbSocketReponsedMessage {
    private MangaBookStoreData mBookStoreData;
    private boolean isNeedUpdateCache = true;

    public MangaBookStoreSocketResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        if (data != null) {
            GetBookStoreResIdl storeResIdl = new Wire(new Class[0]).parseFrom(data, GetBookStoreResIdl.class);
            if (storeResIdl.error != null) {
                setError(storeResIdl.error.errorno.intValue());
                setErrorString(storeResIdl.error.usermsg);
            }
            // The data is parsed only when the error is 0, so an error reply never reaches the
            // cache.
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
                // The same precondition as the HTTP path holds: the extra must be the book-store
                // request, or the cast throws.
                bookStoreRequestMessage = (MangaBookStoreRequestMessage) getOrginalMessage().getExtra();
            }
            if (bookStoreRequestMessage != null && this.mBookStoreData != null) {
                new MangaBookStoreCache().saveCache(String.valueOf(bookStoreRequestMessage.getForumId()), data);
            }
        }
    }

    public MangaBookStoreData getBookStoreData() {
        return this.mBookStoreData;
    }
}
