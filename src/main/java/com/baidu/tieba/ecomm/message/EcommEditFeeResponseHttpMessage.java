package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class EcommEditFeeResponseHttpMessage extends JsonHttpResponsedMessage {
    public EcommEditFeeResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject jsonObject) {
        // A missing body is turned into error -1, so callers checking getError() see the call as
        // failed.
        if (jsonObject == null) {
            setError(-1);
        }
        getStatusCode();
        getError();
    }
}
