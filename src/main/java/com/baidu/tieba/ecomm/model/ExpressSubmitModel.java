/*
 * Sends one confirm-delivery request carrying the order id, waybill number, company name and
 * identity status. It reports the outcome to the callback passed with that request. The
 * constructor registers both the task and the listener, so the model is ready as soon as it is
 * built.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tieba.ecomm.activity.ExpressEditActivity;
import com.baidu.tieba.ecomm.message.ResponseSellerConfirmDeliveryMessage;

/**
 * Sends a waybill for an order: the seller's shipment (identity 0) or the buyer's goods sent back
 * for a refund (identity 1).
 */
public class ExpressSubmitModel extends EcommRequestModel<ExpressSubmitModel.Callback> {
    public static final int CMD = 1003168;

    public interface Callback {
        void onSubmitted(boolean success, String errorString);
    }

    public ExpressSubmitModel(ExpressEditActivity activity) {
        super(activity.getUniqueId());
        // Success only requires getError() to be zero; the error string is passed along in both
        // cases.
        listen(CMD, "c/c/encourage/ecomm/express/confirmDelivery", ResponseSellerConfirmDeliveryMessage.class,
                (callback, message) -> callback.onSubmitted(message.getError() == 0, message.getErrorString()));
    }

    public void submit(String orderId, String deliveryNo, String companyName, int identityStatus, Callback callback) {
        HttpMessage message = orderMessage(CMD, orderId);
        message.addParam("delivery_no", deliveryNo);
        message.addParam("company", companyName);
        message.addParam("identity_status", identityStatus);
        send(message, callback);
    }
}
