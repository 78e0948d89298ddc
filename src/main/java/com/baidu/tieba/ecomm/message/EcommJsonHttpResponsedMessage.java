package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * Generic response that only flags validity: HTTP 200, error 0 and a non-null body. The body is
 * not kept.
 */
public class EcommJsonHttpResponsedMessage extends JsonHttpResponsedMessage {
    private boolean isDataValid = false;

    public EcommJsonHttpResponsedMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int responseCode, JSONObject jsonObject) {
        int statusCode = getStatusCode();
        int error = getError();
        if (statusCode == 200 && error == 0 && jsonObject != null) {
            this.isDataValid = true;
        }
    }

    public boolean isDataValid() {
        return this.isDataValid;
    }
}
