package com.baidu.tbadk.mvc.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;

/**
 * The socket reply to an MvcNetMessage. No socket server exists here (requests go over HTTP), so
 * none arrives; the type stays for the models' listeners.
 */
public abstract class MvcSocketResponsedMessage<R, M> extends SocketResponsedMessage {
    public long sequenceID;

    public MvcSocketResponsedMessage(int cmd) {
        super(cmd);
    }

    public abstract R getData();

    public abstract int getDownSize();
}
