/*
 * Decodes the bottle-forum reply with Wire into a RecommendForumListForBottleResIdl, copies any
 * server error code and message onto this message, and keeps the forum list for BottleForumModel's
 * callback.
 */
package com.baidu.tieba.likedForum;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import java.util.List;

import tbclient.RecommendForumListForBottle.ForumInfo;
import tbclient.RecommendForumListForBottle.RecommendForumListForBottleResIdl;

/**
 * HTTP reply for command 1003340: the forums a drift bottle can be thrown into.
 */
public class BottleForumResponseMessage extends TbHttpResponsedMessage {
    private List<ForumInfo> mForumList;

    public BottleForumResponseMessage() {
        super(1003340);
    }

    public List<ForumInfo> getForumList() {
        return this.mForumList;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        RecommendForumListForBottleResIdl resIdl = new Wire(new Class[0]).parseFrom(data, RecommendForumListForBottleResIdl.class);
        // The error and the data are read independently, so both may be set; a reply without data
        // leaves the forum list null.
        if (resIdl.error != null) {
            setError(resIdl.error.errorno.intValue());
            setErrorString(resIdl.error.usermsg);
        }
        if (resIdl.data != null) {
            this.mForumList = resIdl.data.forum_list;
        }
    }
}
