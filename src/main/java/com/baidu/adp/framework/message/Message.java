package com.baidu.adp.framework.message;

import com.baidu.adp.BdUniqueId;

/**
 * A message for the MessageManager: its command id and the tag of its sender.
 */
public abstract class Message<T> {
    private final int mCmd;
    private BdUniqueId mTag;
    private Object mExtra;

    public Message(int cmd) {
        this.mCmd = cmd;
    }

    public int getCmd() {
        return this.mCmd;
    }

    public BdUniqueId getTag() {
        return this.mTag;
    }

    public void setTag(BdUniqueId tag) {
        this.mTag = tag;
    }

    /** What the sender hung on the message for its reply to read. */
    public Object getExtra() {
        return this.mExtra;
    }

    public void setExtra(Object extra) {
        this.mExtra = extra;
    }
}
