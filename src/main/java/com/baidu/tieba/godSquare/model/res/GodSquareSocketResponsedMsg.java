/*
 * Decodes the same GetHotGodResIdl as the HTTP reply, copying any error onto the message and
 * keeping its data. Unlike the HTTP reply, it saves nothing to the cache.
 */
package com.baidu.tieba.godSquare.model.res;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetHotGod.DataRes;
import tbclient.GetHotGod.GetHotGodResIdl;

/**
 * A page of the god square's users over the long connection.
 */
public class GodSquareSocketResponsedMsg extends SocketResponsedMessage {
    private DataRes result;

    public GodSquareSocketResponsedMsg() {
        super(309315);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetHotGodResIdl res = new Wire().parseFrom(data, GetHotGodResIdl.class);
        // With no error block, no error is set and the data is still kept.
        if (res.error != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        this.result = res.data;
    }

    public DataRes getResult() {
        return this.result;
    }

    public boolean getHasMore() {
        // Null data or a null has_more both read as false; only the value 1 reads as true.
        return this.result != null && this.result.has_more != null && this.result.has_more == 1;
    }
}
