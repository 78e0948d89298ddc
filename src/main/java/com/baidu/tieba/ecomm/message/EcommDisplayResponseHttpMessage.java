package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * Keeps the whole body as text whatever the status or error. Callers judge the outcome themselves.
 */
public class EcommDisplayResponseHttpMessage extends JsonHttpResponsedMessage {
    private String mResultString;

    public EcommDisplayResponseHttpMessage(int cmd) {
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
