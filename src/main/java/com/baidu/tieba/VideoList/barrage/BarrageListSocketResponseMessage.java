/*
 * Socket counterpart of the HTTP barrage-list reply: parses the protobuf body with Wire, records
 * the server error code and message, and exposes the DataRes through getData().
 */
package com.baidu.tieba.VideoList.barrage;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetBarrageList.DataRes;
import tbclient.GetBarrageList.GetBarrageListResIdl;

public class BarrageListSocketResponseMessage extends SocketResponsedMessage {
    private DataRes mData;

    public DataRes getData() {
        return this.mData;
    }

    public BarrageListSocketResponseMessage() {
        // Takes no argument and fixes its code at 309406, the same second number
        // BarrageListRequestMessage gives its superclass.
        super(309406);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetBarrageListResIdl resIdl = new Wire(new Class[0]).parseFrom(data, GetBarrageListResIdl.class);
        if (resIdl != null) {
            setError(resIdl.error.errorno);
            setErrorString(resIdl.error.usermsg);
        }
        // Only a zero error code keeps the data, so getData() returns null after a failed reply.
        if (getError() == 0) {
            this.mData = resIdl.data;
        }
    }
}
