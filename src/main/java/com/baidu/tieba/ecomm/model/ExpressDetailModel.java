package com.baidu.tieba.ecomm.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.activity.ExpressDetailActivity;
import com.baidu.tieba.ecomm.data.ExpressDetailData;
import com.baidu.tieba.ecomm.message.ExpressDetailResponseMessage;

/** Loads the waybill of an order: its company, number and tracking lines. */
public class ExpressDetailModel extends BdBaseModel<ExpressDetailActivity> {
    public static final int CMD = 1003169;

    public interface Callback {
        /** data is null when the load failed; errorString then says why. */
        void onLoaded(ExpressDetailData data, String errorString);
    }

    private Callback callback;

    public ExpressDetailModel(ExpressDetailActivity activity) {
        super(activity.getPageContext());
        ShopTask.register(CMD, "c/e/ecomm/express/detail", ExpressDetailResponseMessage.class);
        registerListener(new HttpMessageListener(CMD, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message instanceof ExpressDetailResponseMessage && ExpressDetailModel.this.callback != null) {
                    ExpressDetailModel.this.callback.onLoaded(((ExpressDetailResponseMessage) message).ExpressDetailData(), message.getErrorString());
                }
            }
        });
    }

    public void requestExpressDetail(String orderId, Callback callback) {
        this.callback = callback;
        HttpMessage message = new HttpMessage(CMD);
        message.addParam("order_id", orderId);
        sendMessage(message);
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return true;
    }
}
