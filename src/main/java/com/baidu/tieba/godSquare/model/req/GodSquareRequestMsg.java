/*
 * Builds its body from the pn field only when encode runs, so pn must be set before the message is
 * sent. The page number goes in a DataReq, which is wrapped in a GetHotGodReqIdl.
 */
package com.baidu.tieba.godSquare.model.req;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.GetHotGod.DataReq;
import tbclient.GetHotGod.GetHotGodReqIdl;

/**
 * Asks page pn of the god square's users (HTTP 1003099, socket 309315).
 */
public class GodSquareRequestMsg extends NetMessage {
    public int pn;

    public GodSquareRequestMsg() {
        super(1003099, 309315);
    }

    @Override
    protected Object encode(boolean withCommonParams) {
        DataReq.Builder data = new DataReq.Builder();
        // Common params are added only when the caller of encode asks for them.
        if (withCommonParams) {
            CommonParamsHelper.addCommonParams(data, true);
        }
        data.pn = this.pn;
        GetHotGodReqIdl.Builder req = new GetHotGodReqIdl.Builder();
        req.data = data.build(false);
        return req.build(false);
    }
}
