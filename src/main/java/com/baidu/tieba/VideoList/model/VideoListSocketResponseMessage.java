/*
 * Socket counterpart of VideoListHttpResponseMessage: parses the MidPage reply with the shared
 * WIRE parser and exposes the result as VideoListData.
 */
package com.baidu.tieba.VideoList.model;

import com.baidu.adp.framework.message.SocketResponsedMessage;

import tbclient.MidPage.MidPageResIdl;

public class VideoListSocketResponseMessage extends SocketResponsedMessage {
    private VideoListData videoListData;

    public VideoListData getVideoListData() {
        return this.videoListData;
    }

    public VideoListSocketResponseMessage(int cmd) {
        // The code comes from the caller, unlike the barrage socket reply, which fixes its own.
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        MidPageResIdl resIdl = VideoListRequestMessage.WIRE.parseFrom(data, MidPageResIdl.class);
        this.videoListData = new VideoListData();
        this.videoListData.parseProto(resIdl.data);
    }
}
