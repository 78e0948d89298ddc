package com.baidu.adp.framework.listener;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.message.ResponsedMessage;

/**
 * Receives the replies of its cmds on the main thread. The tag names the page or model that
 * registered it, so all of a page's listeners can be removed at once.
 */
public abstract class MessageListener<T extends ResponsedMessage<?>> {
    private final int[] mCmds;
    private BdUniqueId mTag;

    public MessageListener(int... cmds) {
        this.mCmds = cmds;
    }

    public int getCmd() {
        return this.mCmds[0];
    }

    public int[] getCmds() {
        return this.mCmds;
    }

    public BdUniqueId getTag() {
        return this.mTag;
    }

    public void setTag(BdUniqueId tag) {
        this.mTag = tag;
    }

    public abstract void onMessage(T responsedMessage);
}
