package com.baidu.adp.framework.listener;

import com.baidu.adp.framework.message.ResponsedMessage;

/**
 * Hears one request's replies on both channels, its HTTP cmd and its socket cmd.
 */
public abstract class NetMessageListener extends MessageListener<ResponsedMessage<?>> {
    public NetMessageListener(int httpCmd, int socketCmd) {
        super(httpCmd, socketCmd);
    }

    /** The HTTP side of this listener. Replies come over HTTP here, so both sides are this one listener. */
    public NetMessageListener getHttpMessageListener() {
        return this;
    }

    public NetMessageListener getSocketMessageListener() {
        return this;
    }

    public NetMessageListener getHttpListener() {
        return getHttpMessageListener();
    }

    public NetMessageListener getSocketListener() {
        return getSocketMessageListener();
    }
}
