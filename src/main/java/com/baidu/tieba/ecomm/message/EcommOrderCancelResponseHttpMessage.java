package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class EcommOrderCancelResponseHttpMessage extends JsonHttpResponsedMessage {
    private String mResultString;
    private String orderId;

    public EcommOrderCancelResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject jsonObject) {
        // The body text is kept even when the call fails, and it is null when there is no body.
        this.mResultString = jsonObject != null ? jsonObject.toString() : null;
        int statusCode = getStatusCode();
        int error = getError();
        // orderId is read only for HTTP 200 with error 0. optString gives "" when order_info lacks
        // order_id.
        if (statusCode == 200 && error == 0 && jsonObject != null) {
            JSONObject orderObject = jsonObject.optJSONObject("order_info");
            if (orderObject != null) {
                this.orderId = orderObject.optString("order_id");
            }
        }
    }

    public String getResultString() {
        return this.mResultString;
    }

    public String getOrderId() {
        return this.orderId;
    }
}
