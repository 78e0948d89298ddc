package com.baidu.tieba.pb;

/**
 * What a thread manager did (type 1: deleted a post) and its result, as message 2004007 tells it.
 */
public class ManageMessageData {
    private final int type;
    private final Object data;

    public ManageMessageData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return this.type;
    }

    public Object getData() {
        return this.data;
    }
}
