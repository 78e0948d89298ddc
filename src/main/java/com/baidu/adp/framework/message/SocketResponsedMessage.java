/*
 * Base of the reply classes that socket tasks record.
 */
package com.baidu.adp.framework.message;

public abstract class SocketResponsedMessage extends NetResponsedMessage<Object> {
    public SocketResponsedMessage(int cmd) {
        super(cmd);
    }
}
