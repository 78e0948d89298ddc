package com.baidu.adp.framework.task;

/**
 * What the MessageManager does with a message of one cmd.
 */
public abstract class MessageTask {
    private final int mCmd;

    public MessageTask(int cmd) {
        this.mCmd = cmd;
    }

    public int getCmd() {
        return this.mCmd;
    }
}
