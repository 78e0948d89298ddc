package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * Records only whether the call succeeded: HTTP 200, error exactly 0 and a non-null body. The body
 * itself is never read.
 */
public class EcommBlindForumResponseMessage extends JsonHttpResponsedMessage {
    private boolean isSuccess = false;

    public EcommBlindForumResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int responseCode, JSONObject data) {
        int statusCode = getStatusCode();
        int error = getError();
        if (statusCode == 200 && error == 0 && data != null) {
            this.isSuccess = true;
        }
    }

    public boolean getResultData() {
        return this.isSuccess;
    }
}
