package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class EcommCreateOrderResponseHttpMessage extends JsonHttpResponsedMessage {
    private String orderId;

    public EcommCreateOrderResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject jsonObject) {
        int statusCode = getStatusCode();
        int error = getError();
        if (statusCode == 200 && error == 0 && jsonObject != null) {
            JSONObject orderObject = jsonObject.optJSONObject("order_info");
            if (orderObject != null) {
                this.orderId = orderObject.optString("order_id");
            }
        }
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
