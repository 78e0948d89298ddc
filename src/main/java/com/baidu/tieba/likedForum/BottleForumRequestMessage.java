package com.baidu.tieba.likedForum;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.RecommendForumListForBottle.DataReq;
import tbclient.RecommendForumListForBottle.RecommendForumListForBottleReqIdl;

/**
 * Asks for the forums a drift bottle can be thrown into, as HTTP 1003340 or socket 309470. The
 * common parameters carry the signed-in account, whose liked forums the server puts first.
 */
public class BottleForumRequestMessage extends NetMessage {
    public BottleForumRequestMessage() {
        super(1003340, 309470);
    }

    @Override
    protected Object encode(boolean needCommonParams) {
        DataReq.Builder builder = new DataReq.Builder();
        if (needCommonParams) {
            CommonParamsHelper.addCommonParams(builder, true);
        }
        RecommendForumListForBottleReqIdl.Builder reqIdl = new RecommendForumListForBottleReqIdl.Builder();
        reqIdl.data = builder.build(false);
        return reqIdl.build(false);
    }
}
