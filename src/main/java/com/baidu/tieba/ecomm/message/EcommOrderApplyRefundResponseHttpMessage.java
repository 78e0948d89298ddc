package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * Keeps the full body text whatever the status or error, leaving the caller to read the outcome.
 */
public class EcommOrderApplyRefundResponseHttpMessage extends JsonHttpResponsedMessage {
    private String mResultString;

    public EcommOrderApplyRefundResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject jsonObject) {
        this.mResultString = jsonObject != null ? jsonObject.toString() : null;
        getStatusCode();
        getError();
    }

    public String getResultString() {
        return this.mResultString;
    }
}
