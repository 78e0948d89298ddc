package com.baidu.tbadk.message.http;

import com.baidu.adp.framework.message.HttpResponsedMessage;

/**
 * An HTTP reply of the app's own server; the subclass decodes its body.
 */
public abstract class TbHttpResponsedMessage extends HttpResponsedMessage {
    public TbHttpResponsedMessage(int cmd) {
        super(cmd);
    }

    /** Subclasses decode their body; this base reads nothing of it. */
    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
    }
}
