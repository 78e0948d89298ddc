package com.baidu.tieba.ecomm.model;

/** The refusal a seller screen was opened with: the server's error code and its message. */
public class SellerErrorData {
    private int errorCode;
    private String errorString;

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorString() {
        return this.errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }
}
