package com.baidu.tieba.ecomm.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoDetailActivity;
import com.baidu.tieba.ecomm.data.RefundDetailData;
import com.baidu.tieba.ecomm.message.EcommRefundDetailResponseMessage;

/** Loads the refund of an order. */
public class RefundInfoDetailModel extends BdBaseModel<EcommRefundInfoDetailActivity> {
    public static final int CMD = 1003163;

    public interface Callback {
        /** data is null when the load failed; errorString then says why. */
        void onLoaded(RefundDetailData data, String errorString);
    }

    private Callback callback;

    public RefundInfoDetailModel(EcommRefundInfoDetailActivity activity) {
        super(activity.getPageContext());
        ShopTask.register(CMD, "c/e/ecomm/refund/detail", EcommRefundDetailResponseMessage.class);
        registerListener(new HttpMessageListener(CMD, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message instanceof EcommRefundDetailResponseMessage && RefundInfoDetailModel.this.callback != null) {
                    RefundInfoDetailModel.this.callback.onLoaded(((EcommRefundDetailResponseMessage) message).getData(), message.getErrorString());
                }
            }
        });
    }

    public void loadRefundInfo(String orderId, Callback callback) {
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
