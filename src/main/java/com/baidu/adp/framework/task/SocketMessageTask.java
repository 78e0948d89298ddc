package com.baidu.adp.framework.task;

import com.baidu.adp.framework.message.SocketResponsedMessage;

/**
 * The long-connection route of a cmd. No socket server runs here, so net messages go over their
 * HTTP task; this task only records the socket reply class.
 */
public class SocketMessageTask extends MessageTask {
    private boolean mNeedAck;
    private boolean mNeedCompress;
    private Class<? extends SocketResponsedMessage> mResponsedClass;

    public SocketMessageTask(int cmd) {
        super(cmd);
    }

    public void setNeedAck(boolean needAck) {
        this.mNeedAck = needAck;
    }

    public void setNeedCompress(boolean needCompress) {
        this.mNeedCompress = needCompress;
    }

    public void setResponsedClass(Class<? extends SocketResponsedMessage> responsedClass) {
        this.mResponsedClass = responsedClass;
    }

    public Class<? extends SocketResponsedMessage> getResponsedClass() {
        return this.mResponsedClass;
    }
}
