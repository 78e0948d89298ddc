/*
 * Decodes the HTTP video-list reply with the shared WIRE parser from VideoListRequestMessage and
 * turns its data part into a VideoListData through parseProto.
 */
package com.baidu.tieba.VideoList.model;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;

import tbclient.MidPage.MidPageResIdl;

public class VideoListHttpResponseMessage extends TbHttpResponsedMessage {
    private VideoListData videoListData;

    public VideoListData getVideoListData() {
        return this.videoListData;
    }

    public VideoListHttpResponseMessage(int cmd) {
        super(cmd);
    }

    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        MidPageResIdl resIdl = VideoListRequestMessage.WIRE.parseFrom(data, MidPageResIdl.class);
        // A fresh VideoListData is created on every decode, and no server error code is read here.
        this.videoListData = new VideoListData();
        this.videoListData.parseProto(resIdl.data);
    }
}
