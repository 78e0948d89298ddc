/*
 * Decodes the HTTP reply to a barrage-list request into a DataRes, and copies the server's error
 * code and user message onto the response so callers can check getError() before reading
 * getData().
 */
package com.baidu.tieba.VideoList.barrage;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetBarrageList.DataRes;
import tbclient.GetBarrageList.GetBarrageListResIdl;

public class BarrageListHttpResponseMessage extends TbHttpResponsedMessage {
    private DataRes mData;

    public DataRes getData() {
        return this.mData;
    }

    public BarrageListHttpResponseMessage(int cmd) {
        super(cmd);
    }

    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetBarrageListResIdl resIdl = new Wire(new Class[0]).parseFrom(data, GetBarrageListResIdl.class);
        if (resIdl != null) {
            setError(resIdl.error.errorno);
            setErrorString(resIdl.error.usermsg);
        }
        // Data is kept only when the error code is zero, so getData() stays null after a server
        // error.
        if (getError() == 0) {
            this.mData = resIdl.data;
        }
    }
}
