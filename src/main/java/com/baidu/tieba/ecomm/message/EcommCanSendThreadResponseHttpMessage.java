package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the raw body text for the caller to interpret. resultString stays null unless the status
 * is 200, the error is 0 and a body exists.
 */
public class EcommCanSendThreadResponseHttpMessage extends JsonHttpResponsedMessage {
    private String resultString;

    public EcommCanSendThreadResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int responseCode, JSONObject jsonObject) {
        int statusCode = getStatusCode();
        int error = getError();
        if (statusCode == 200 && error == 0 && jsonObject != null) {
            this.resultString = jsonObject.toString();
        }
    }

    public String getResultString() {
        return this.resultString;
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
    }

    /** Whether the body says the user may send selling threads (can_send_thread 1); no body says no. */
    public boolean canSendThread() {
        try {
            return this.resultString != null && new JSONObject(this.resultString).optInt("can_send_thread") == 1;
        } catch (JSONException e) {
            return false;
        }
    }
}
