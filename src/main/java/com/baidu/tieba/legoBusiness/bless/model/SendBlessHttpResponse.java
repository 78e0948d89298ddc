/*
 * Decodes the HTTP reply to the send-bless request from protobuf bytes. It copies the server's
 * error code and message into the base message and keeps the data section for getResultData.
 */
package com.baidu.tieba.legoBusiness.bless.model;

import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.SendBless.DataRes;
import tbclient.SendBless.SendBlessResIdl;

public class SendBlessHttpResponse extends HttpResponsedMessage {
    private DataRes resultData;

    public DataRes getResultData() {
        return this.resultData;
    }

    public SendBlessHttpResponse(int cmd) {
        super(1003080);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) {
        // The parsed wrapper is null-checked below before any field is read.
        SendBlessResIdl sendBlessResIdl = new Wire(new Class[0]).parseFrom(bytes, SendBlessResIdl.class);
        if (sendBlessResIdl != null) {
            if (sendBlessResIdl.error != null) {
                // errorno is a boxed Integer that may be absent. In that case the error code is
                // left as it was, but usermsg is still copied.
                if (sendBlessResIdl.error.errorno != null) {
                    setError(sendBlessResIdl.error.errorno.intValue());
                }
                setErrorString(sendBlessResIdl.error.usermsg);
            }
            // Data is kept even when an error was set, so callers should check the error before
            // reading it.
            this.resultData = sendBlessResIdl.data;
        }
    }
}
