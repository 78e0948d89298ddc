package com.baidu.tieba.ecomm.model;

import com.baidu.tieba.ecomm.activity.ExpressSelectActivity;
import com.baidu.tieba.ecomm.data.ExpressListData;
import com.baidu.tieba.ecomm.message.ExpressListResponseMessage;

/** Loads the express companies an order's waybill can be given with. */
public class ExpressSelectModel extends EcommRequestModel<ExpressSelectModel.Callback> {
    public static final int CMD = 1003166;

    public interface Callback {
        /** data is null when the load failed; errorString then says why. */
        void onLoaded(ExpressListData data, String errorString);
    }

    public ExpressSelectModel(ExpressSelectActivity activity) {
        super(activity.getUniqueId());
        listen(CMD, "c/e/ecomm/express/list", ExpressListResponseMessage.class,
                (callback, message) -> callback.onLoaded(message.getExpressList(), message.getErrorString()));
    }

    public void requestCompanyList(String orderId, Callback callback) {
        send(orderMessage(CMD, orderId), callback);
    }
}
