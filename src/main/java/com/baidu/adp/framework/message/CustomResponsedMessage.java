/*
 * Reply to a custom message, carrying the data its task produced; with no task, the manager copies
 * the request's data into it.
 */
package com.baidu.adp.framework.message;

public class CustomResponsedMessage<T> extends ResponsedMessage<T> {
    private T mData;

    public CustomResponsedMessage(int cmd) {
        super(cmd);
    }

    public CustomResponsedMessage(int cmd, T data) {
        super(cmd);
        this.mData = data;
    }

    public T getData() {
        return this.mData;
    }
}
