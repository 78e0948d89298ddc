package com.baidu.tieba.ecomm.model;

import com.baidu.tieba.ecomm.activity.EcommRefundInfoEditActivity;
import com.baidu.tieba.ecomm.data.RefundDataPrepareData;
import com.baidu.tieba.ecomm.message.EcommRefundDataPrepareResponseMessage;

/** Loads what the refund form of an order offers (return types, refund types, reasons). */
public class RefundInfoEditModel extends EcommRequestModel<RefundInfoEditModel.Callback> {
    public static final int CMD = 1003161;

    public interface Callback {
        /** data is null when the load failed; errorString then says why. */
        void onLoaded(RefundDataPrepareData data, String errorString);
    }

    private RefundDataPrepareData data;

    public RefundInfoEditModel(EcommRefundInfoEditActivity activity) {
        super(activity.getUniqueId());
        listen(CMD, "c/e/ecomm/refund/prepare", EcommRefundDataPrepareResponseMessage.class, (callback, message) -> {
            this.data = message.getData();
            callback.onLoaded(this.data, message.getErrorString());
        });
    }

    public void load(String orderId, Callback callback) {
        send(orderMessage(CMD, orderId), callback);
    }

    public RefundDataPrepareData getData() {
        return this.data;
    }
}
