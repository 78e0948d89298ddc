package com.baidu.adp.framework.message;

/**
 * A request that can go over HTTP (httpCmd) or the socket (socketCmd). No socket server exists
 * here, so it goes as its httpCmd. encode gives the Wire message sent as its body; common
 * parameters are bound into it when the argument is true.
 */
public abstract class NetMessage extends Message<Object> {
    public NetMessage(int httpCmd, int socketCmd) {
        super(httpCmd);
    }

    protected abstract Object encode(boolean needCommonParams);

    /** A net message goes as an HTTP request whose extra is the net message itself, unless one was set. */
    @Override
    public Object getExtra() {
        return super.getExtra() != null ? super.getExtra() : this;
    }

    public Object getEncodedData(boolean needCommonParams) {
        return encode(needCommonParams);
    }
}
