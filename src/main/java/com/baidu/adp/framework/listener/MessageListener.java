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
    private boolean mSelfListener;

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

    /** A self listener hears only the replies to messages sent under its own tag. */
    public boolean isSelfListener() {
        return this.mSelfListener;
    }

    public void setSelfListener(boolean selfListener) {
        this.mSelfListener = selfListener;
    }

    public abstract void onMessage(T responsedMessage);
}
