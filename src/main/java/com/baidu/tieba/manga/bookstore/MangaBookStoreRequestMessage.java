/*
 * Builds the book-store request for one forum. encode wraps a DataReq carrying the forum id in a
 * GetBookStoreReqIdl, and the response classes read that id back to key their cache.
 */
package com.baidu.tieba.manga.bookstore;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.GetBookStore.DataReq;
import tbclient.GetBookStore.GetBookStoreReqIdl;

public class MangaBookStoreRequestMessage extends NetMessage {
    /**
     * Stays 0 until setForumId is called.
     */
    private long forumId;

    public MangaBookStoreRequestMessage() {
        super(1001711, 309338);
    }

    protected Object encode(boolean useCompatibleMode) {
        DataReq.Builder dataReqBuilder = new DataReq.Builder();
        dataReqBuilder.forum_id = Long.valueOf(this.forumId);
        // Common client parameters are added only in compatible mode.
        if (useCompatibleMode) {
            com.baidu.tbadk.util.CommonParamsHelper.addCommonParams(dataReqBuilder, true);
        }
        GetBookStoreReqIdl.Builder bookStoreReqIdlBuilder = new GetBookStoreReqIdl.Builder();
        bookStoreReqIdlBuilder.data = dataReqBuilder.build(false);
        return bookStoreReqIdlBuilder.build(false);
    }

    public long getForumId() {
        return this.forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }
}
