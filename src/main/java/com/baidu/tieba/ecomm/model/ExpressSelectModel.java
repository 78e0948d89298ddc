package com.baidu.tieba.ecomm.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.activity.ExpressSelectActivity;
import com.baidu.tieba.ecomm.data.ExpressListData;
import com.baidu.tieba.ecomm.message.ExpressListResponseMessage;

/** Loads the express companies an order's waybill can be given with. */
public class ExpressSelectModel extends BdBaseModel<ExpressSelectActivity> {
    public static final int CMD = 1003166;

    public interface Callback {
        /** data is null when the load failed; errorString then says why. */
        void onLoaded(ExpressListData data, String errorString);
    }

    private Callback callback;

    public ExpressSelectModel(ExpressSelectActivity activity) {
        super(activity.getPageContext());
        ShopTask.register(CMD, "c/e/ecomm/express/list", ExpressListResponseMessage.class);
        registerListener(new HttpMessageListener(CMD, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message instanceof ExpressListResponseMessage && ExpressSelectModel.this.callback != null) {
                    ExpressSelectModel.this.callback.onLoaded(((ExpressListResponseMessage) message).getExpressList(), message.getErrorString());
                }
            }
        });
    }

    public void requestCompanyList(String orderId, Callback callback) {
        this.callback = callback;
        HttpMessage message = new HttpMessage(CMD);
        message.addParam("order_id", orderId);
        sendMessage(message);
    }

    /** Drops the answer still on its way; its callback is not called. */
    public void cancel() {
        this.callback = null;
        cancelMessage();
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancel();
        return true;
    }
}
