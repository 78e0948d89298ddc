/*
 * Decodes the GetHotGodResIdl body in the background, copies its error, if any, onto the message
 * and keeps its data for getResult. After dispatch, the raw body of a good reply to page 1 is
 * saved, so the cache holds the bytes exactly as received.
 */
package com.baidu.tieba.godSquare.model.res;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.godSquare.model.GodSquareCache;
import com.baidu.tieba.godSquare.model.req.GodSquareRequestMsg;
import com.squareup.wire.Wire;

import tbclient.GetHotGod.DataRes;
import tbclient.GetHotGod.GetHotGodResIdl;

/**
 * A page of the god square's users; a good first page is kept in the cache under "1".
 */
public class GodSquareHttpResponsedMsg extends TbHttpResponsedMessage {
    private DataRes result;

    public GodSquareHttpResponsedMsg() {
        super(1003099);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetHotGodResIdl res = new Wire().parseFrom(data, GetHotGodResIdl.class);
        // A reply without an error block leaves the message with no error set, and its data is
        // still kept.
        if (res.error != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        this.result = res.data;
    }

    @Override
    public void afterDispatchInBackGround(int cmd, byte[] data) {
        // Only a reply to a GodSquareRequestMsg with pn 1, no error and non-null data is cached,
        // so later pages never overwrite the "1" key.
        if (!hasError() && this.result != null && getOrginalMessage() instanceof GodSquareRequestMsg
                && ((GodSquareRequestMsg) getOrginalMessage()).pn == 1) {
            new GodSquareCache().saveBytes("1", data);
        }
    }

    public DataRes getResult() {
        return this.result;
    }

    public boolean getHasMore() {
        // has_more is boxed: missing data or a missing field both read as false, and only the
        // value 1 reads as true.
        return this.result != null && this.result.has_more != null && this.result.has_more == 1;
    }
}
