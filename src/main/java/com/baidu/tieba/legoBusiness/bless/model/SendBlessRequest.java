/*
 * Builds the outgoing send-bless message, which goes out over HTTP as 1003080 or over the socket
 * as 309330. The chosen bless id is placed in a DataReq, which is wrapped in a SendBlessReqIdl.
 */
package com.baidu.tieba.legoBusiness.bless.model;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.SendBless.DataReq;
import tbclient.SendBless.SendBlessReqIdl;

public class SendBlessRequest extends NetMessage {
    /**
     * Read only when encode runs, so it must be set before sending. An id that was never set is
     * sent as 0.
     */
    private long blessId;

    public long getBlessId() {
        return this.blessId;
    }

    public void setBlessId(long blessId) {
        this.blessId = blessId;
    }

    public SendBlessRequest() {
        super(1003080, 309330);
    }

    @Override
    protected Object encode(boolean withCommonParams) {
        DataReq.Builder builder = new DataReq.Builder();
        // Common client parameters are added only when the framework asks for them.
        if (withCommonParams) {
            CommonParamsHelper.addCommonParams(builder, true);
        }
        // The primitive id is boxed because the protobuf field is a Long.
        builder.bless_id = Long.valueOf(this.blessId);
        SendBlessReqIdl.Builder reqIdlBuilder = new SendBlessReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
