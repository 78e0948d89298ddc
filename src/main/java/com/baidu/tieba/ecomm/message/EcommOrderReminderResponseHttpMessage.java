/*
 * Keeps the whole reply body as a string for the caller, whatever the HTTP status or error code.
 * The result stays null when no JSON body arrived.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class EcommOrderReminderResponseHttpMessage extends JsonHttpResponsedMessage {
    private String mResultString;

    public EcommOrderReminderResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {
        if (json != null) {
            mResultString = json.toString();
        }
        getStatusCode();
        getError();
    }

    public String getResultString() {
        return mResultString;
    }

}
