package com.baidu.adp.framework.listener;

import com.baidu.adp.framework.message.ResponsedMessage;

/**
 * Hears one request's replies on both channels, its HTTP cmd and its socket cmd.
 */
public abstract class NetMessageListener extends MessageListener<ResponsedMessage<?>> {
    public NetMessageListener(int httpCmd, int socketCmd) {
        super(httpCmd, socketCmd);
    }
}
