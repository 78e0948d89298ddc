/*
 * Both seller actions send an order message and route their replies to one shared handler, so the
 * caller gets the same success-and-message callback whichever of the two actions it took.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.tieba.ecomm.activity.EcommRefundInfoDetailActivity;
import com.baidu.tieba.ecomm.message.EcommJsonHttpResponsedMessage;

/** The seller's answers to a refund: agree to it, or transfer the money once the goods are back. */
public class RefundActionModel extends EcommRequestModel<RefundActionModel.Callback> {
    public static final int CMD_AGREE = 1003164;
    public static final int CMD_TRANSFER = 1003165;

    public interface Callback {
        void onDone(boolean success, String errorString);
    }

    public RefundActionModel(EcommRefundInfoDetailActivity activity) {
        super(activity.getUniqueId());
        // Agree and transfer share onDone, so their two replies are read in exactly the same way.
        listen(CMD_AGREE, "c/c/encourage/ecomm/refund/agree", EcommJsonHttpResponsedMessage.class, RefundActionModel::onDone);
        listen(CMD_TRANSFER, "c/c/encourage/ecomm/refund/transfer", EcommJsonHttpResponsedMessage.class, RefundActionModel::onDone);
    }

    /**
     * Success here means the reply's isDataValid; errorString is passed along whether or not it
     * succeeded.
     */
    private static void onDone(Callback callback, EcommJsonHttpResponsedMessage message) {
        callback.onDone(message.isDataValid(), message.getErrorString());
    }

    public void agreeRefund(String orderId, Callback callback) {
        send(orderMessage(CMD_AGREE, orderId), callback);
    }

    public void transfer(String orderId, Callback callback) {
        send(orderMessage(CMD_TRANSFER, orderId), callback);
    }
}
