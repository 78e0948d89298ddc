package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.EnsureOrderData;

import org.json.JSONObject;

public class EcommGetEnsureOrderResponseHttpMessage extends JsonHttpResponsedMessage {
    private EnsureOrderData mEnsureOrderData;

    public EcommGetEnsureOrderResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject jsonObject) {
        int statusCode = getStatusCode();
        int error = getError();
        // EnsureOrderData is created only for HTTP 200, error 0 and a body. Otherwise
        // getEnsureOrderData() returns null, so callers must check for null.
        if (statusCode == 200 && error == 0 && jsonObject != null) {
            this.mEnsureOrderData = new EnsureOrderData();
            this.mEnsureOrderData.parserJson(jsonObject);
        }
    }

    public EnsureOrderData getEnsureOrderData() {
        return this.mEnsureOrderData;
    }

    public void setEnsureOrderData(EnsureOrderData ensureOrderData) {
        this.mEnsureOrderData = ensureOrderData;
    }
}
