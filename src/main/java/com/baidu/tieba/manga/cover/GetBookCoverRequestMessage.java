/*
 * Builds the book-cover request for one forum. encode puts the forum id, plus the common
 * parameters when asked, into a DataReq and wraps it in a GetBookCoverReqIdl.
 */
package com.baidu.tieba.manga.cover;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.GetBookCover.DataReq;
import tbclient.GetBookCover.GetBookCoverReqIdl;

public class GetBookCoverRequestMessage extends NetMessage {
    /**
     * Stays 0 until setForumId is called, and encode reads it only when the message is encoded.
     */
    private long forumId;

    public GetBookCoverRequestMessage() {
        // The second number is the same command that the socket response registers with.
        super(1003097, 309349);
    }

    @Override
    protected Object encode(boolean needCommonParams) {
        DataReq.Builder dataReqBuilder = new DataReq.Builder();
        dataReqBuilder.forum_id = Long.valueOf(this.forumId);
        if (needCommonParams) {
            CommonParamsHelper.bindCommonParams(dataReqBuilder, true);
        }
        GetBookCoverReqIdl.Builder reqIdlBuilder = new GetBookCoverReqIdl.Builder();
        reqIdlBuilder.data = dataReqBuilder.build(false);
        return reqIdlBuilder.build(false);
    }

    public long getForumId() {
        return this.forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }
}
