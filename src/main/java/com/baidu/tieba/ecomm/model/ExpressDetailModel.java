package com.baidu.tieba.ecomm.model;

import com.baidu.tieba.ecomm.activity.ExpressDetailActivity;
import com.baidu.tieba.ecomm.data.ExpressDetailData;
import com.baidu.tieba.ecomm.message.ExpressDetailResponseMessage;

/** Loads the waybill of an order: its company, number and tracking lines. */
public class ExpressDetailModel extends EcommRequestModel<ExpressDetailModel.Callback> {
    public static final int CMD = 1003169;

    public interface Callback {
        /** data is null when the load failed; errorString then says why. */
        void onLoaded(ExpressDetailData data, String errorString);
    }

    public ExpressDetailModel(ExpressDetailActivity activity) {
        super(activity.getUniqueId());
        listen(CMD, "c/e/ecomm/express/detail", ExpressDetailResponseMessage.class,
                (callback, message) -> callback.onLoaded(message.getExpressDetailData(), message.getErrorString()));
    }

    public void requestExpressDetail(String orderId, Callback callback) {
        send(orderMessage(CMD, orderId), callback);
    }
}
