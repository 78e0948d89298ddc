package com.baidu.tieba.ecomm.message;

import com.baidu.adp.framework.message.HttpMessage;

/**
 * Request to change the shipping fee of one order.
 */
public class EcommEditFeeRequestMessage extends HttpMessage {
    public static final String ORDER_ID = "order_id";
    public static final String SHIP_FEE = "ship_fee";
    private String orderId;
    private float shipFee;

    public EcommEditFeeRequestMessage() {
        super(1003123);
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
        addParam("order_id", orderId);
    }

    public float getShipFee() {
        return this.shipFee;
    }

    public void setShipFee(float shipFee) {
        // Sent as a boxed Float, so the param carries float precision: 0.1f is not exactly 0.1.
        this.shipFee = shipFee;
        addParam(SHIP_FEE, Float.valueOf(shipFee));
    }
}
