/*
 * Sends a refund-detail request for one order and hands the reply's data and error text straight
 * to the callback given with that request; nothing is kept in the model.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.tieba.ecomm.activity.EcommRefundInfoDetailActivity;
import com.baidu.tieba.ecomm.data.RefundDetailData;
import com.baidu.tieba.ecomm.message.EcommRefundDetailResponseMessage;

/** Loads the refund of an order. */
public class RefundInfoDetailModel extends EcommRequestModel<RefundInfoDetailModel.Callback> {
    public static final int CMD = 1003163;

    public interface Callback {
        /** data is null when the load failed; errorString then says why. */
        void onLoaded(RefundDetailData data, String errorString);
    }

    public RefundInfoDetailModel(EcommRefundInfoDetailActivity activity) {
        super(activity.getUniqueId());
        // Failed loads reach the callback too, with whatever data and error text the reply
        // carries.
        listen(CMD, "c/e/ecomm/refund/detail", EcommRefundDetailResponseMessage.class,
                (callback, message) -> callback.onLoaded(message.getData(), message.getErrorString()));
    }

    public void loadRefundInfo(String orderId, Callback callback) {
        send(orderMessage(CMD, orderId), callback);
    }
}
