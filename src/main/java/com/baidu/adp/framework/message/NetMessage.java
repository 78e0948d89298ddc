package com.baidu.adp.framework.message;

/**
 * A request that can go over HTTP (httpCmd) or the socket (socketCmd). encode gives the Wire
 * message sent as its body; common parameters are bound into it when the argument is true.
 */
public abstract class NetMessage extends Message<Object> {
    private final int mHttpCmd;
    private final int mSocketCmd;

    public NetMessage(int httpCmd, int socketCmd) {
        super(httpCmd);
        this.mHttpCmd = httpCmd;
        this.mSocketCmd = socketCmd;
    }

    public int getHttpCmd() {
        return this.mHttpCmd;
    }

    public int getSocketCmd() {
        return this.mSocketCmd;
    }

    protected abstract Object encode(boolean z);

    public Object getEncodedData(boolean needCommonParams) {
        return encode(needCommonParams);
    }
}
