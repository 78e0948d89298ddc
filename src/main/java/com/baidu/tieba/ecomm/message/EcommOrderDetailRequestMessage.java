package com.baidu.tieba.ecomm.message;

import com.baidu.adp.framework.message.HttpMessage;

public class EcommOrderDetailRequestMessage extends HttpMessage {
    private String orderId;

    public EcommOrderDetailRequestMessage() {
        super(1003119);
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * The id is stored and also sent as the "order_id" param.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
        addParam("order_id", orderId);
    }
}
