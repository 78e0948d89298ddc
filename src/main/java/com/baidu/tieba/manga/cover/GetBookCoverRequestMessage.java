package com.baidu.tieba.manga.cover;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.GetBookCover.DataReq;
import tbclient.GetBookCover.GetBookCoverReqIdl;

public class GetBookCoverRequestMessage extends NetMessage {
    private long forumId;

    public GetBookCoverRequestMessage() {
        // Socket command 309349 matches GetBookCoverSocketResponseMessage.
        super(1003097, 309349);
    }

    @Override
    protected Object encode(boolean z) {
        DataReq.Builder builder = new DataReq.Builder();
        builder.forum_id = Long.valueOf(this.forumId);
        // Common request params are bound only when encode is called with true.
        if (z) {
            CommonParamsHelper.bindCommonParams(builder, true);
        }
        GetBookCoverReqIdl.Builder builder2 = new GetBookCoverReqIdl.Builder();
        // The forum id is sent inside the data field of the request envelope.
        builder2.data = builder.build(false);
        return builder2.build(false);
    }

    public long getForumId() {
        return this.forumId;
    }

    public void setForumId(long j) {
        this.forumId = j;
    }
}
