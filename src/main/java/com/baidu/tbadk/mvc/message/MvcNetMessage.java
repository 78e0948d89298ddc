package com.baidu.tbadk.mvc.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.framework.message.ResponsedMessage;

/**
 * A request of a model, carrying its request data Q; its reply body decodes into response data R.
 */
public abstract class MvcNetMessage<Q, R> extends NetMessage {
    private final Q mRequestData;
    private final long mLogId = System.nanoTime();

    public MvcNetMessage(Q requestData, int httpCmd, int socketCmd) {
        super(httpCmd, socketCmd);
        this.mRequestData = requestData;
    }

    public Q getRequestData() {
        return this.mRequestData;
    }

    public long getLogID() {
        return this.mLogId;
    }

    /** The reply body as response data; the server's error goes onto the reply. */
    protected abstract R decodeResponse(byte[] body, ResponsedMessage<?> reply) throws Exception;
}
