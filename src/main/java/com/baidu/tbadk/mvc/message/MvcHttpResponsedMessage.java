package com.baidu.tbadk.mvc.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;

/**
 * The HTTP reply to an MvcNetMessage: its body decoded by the message into response data R.
 */
public class MvcHttpResponsedMessage<R> extends TbHttpResponsedMessage {
    private R mData;
    private int mDownSize;

    public MvcHttpResponsedMessage(int cmd) {
        super(cmd);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        this.mDownSize = data.length;
        this.mData = ((MvcNetMessage<?, R>) getOrginalMessage()).decodeResponse(data, this);
    }

    public R getData() {
        return this.mData;
    }

    /** Bytes received. */
    public int getDownSize() {
        return this.mDownSize;
    }
}
