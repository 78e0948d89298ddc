/*
 * An error of zero means success, so hasError is true for any nonzero code, such as the manager's
 * network error of -1.
 */
package com.baidu.adp.framework.message;

/**
 * A reply dispatched to the listeners of its cmd, with the message that asked for it.
 */
public abstract class ResponsedMessage<T> extends Message<T> {
    private int mError;
    private String mErrorString;
    /**
     * Set before dispatch; a self listener compares its tag with its own and skips the reply when
     * this is null.
     */
    private Message<?> mOrginalMessage;

    public ResponsedMessage(int cmd) {
        super(cmd);
    }

    public int getError() {
        return this.mError;
    }

    public void setError(int error) {
        this.mError = error;
    }

    public String getErrorString() {
        return this.mErrorString;
    }

    public void setErrorString(String errorString) {
        this.mErrorString = errorString;
    }

    public Message<?> getOrginalMessage() {
        return this.mOrginalMessage;
    }

    public void setOrginalMessage(Message<?> message) {
        this.mOrginalMessage = message;
    }

    public boolean hasError() {
        return this.mError != 0;
    }
}
