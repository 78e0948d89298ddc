package com.baidu.adp.framework.message;

/**
 * A reply read off the network: decodeInBackGround runs off the main thread with the reply body,
 * then the reply is dispatched on the main thread, then afterDispatchInBackGround runs.
 */
public abstract class NetResponsedMessage<T> extends ResponsedMessage<T> {
    public NetResponsedMessage(int cmd) {
        super(cmd);
    }

    public abstract void decodeInBackGround(int cmd, byte[] data) throws Exception;

    /** Runs off the main thread after decoding, before the reply is dispatched. */
    public void beforeDispatchInBackGround(int cmd, byte[] data) {
    }

    public void afterDispatchInBackGround(int cmd, byte[] data) {
    }
}
