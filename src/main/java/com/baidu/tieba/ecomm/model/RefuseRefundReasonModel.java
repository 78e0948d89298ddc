/*
 * Holds the order id and the reason between screen events, then sends both in one refuse request;
 * registerTask must be called before submit sends that command.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tieba.ecomm.activity.EcommSellerRefuseRefundReasonActivity;
import com.baidu.tieba.ecomm.message.ResponseSellerRefuseRefundReasonMessage;

/** The seller's refusal of an order's refund with the reason typed; its reply (1003171) goes to the screen's listener. */
public class RefuseRefundReasonModel extends EcommModel {
    public static final int CMD = 1003171;
    private String orderId;
    /**
     * Starts empty, so a submit before any setReason sends an empty reason rather than null.
     */
    private String reason = "";

    public RefuseRefundReasonModel(EcommSellerRefuseRefundReasonActivity activity) {
        super(activity.getUniqueId());
    }

    public void registerTask() {
        registerTask(CMD, "c/c/encourage/ecomm/refund/refuse", ResponseSellerRefuseRefundReasonMessage.class);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        // Null becomes empty and other text is trimmed, e.g. "  sold out " becomes "sold out".
        this.reason = reason == null ? "" : reason.trim();
    }

    public String getReason() {
        return this.reason;
    }

    public void submit() {
        HttpMessage message = new HttpMessage(CMD);
        message.addParam("order_id", this.orderId);
        message.addParam("reason", this.reason);
        sendMessage(message);
    }
}
