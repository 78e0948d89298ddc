package com.baidu.tieba.ecomm.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoEditActivity;
import com.baidu.tieba.ecomm.data.RefundDataPrepareData;
import com.baidu.tieba.ecomm.message.EcommRefundDataPrepareResponseMessage;

/** Loads what the refund form of an order offers (return types, refund types, reasons). */
public class RefundInfoEditModel extends BdBaseModel<EcommRefundInfoEditActivity> {
    public static final int CMD = 1003161;

    public interface Callback {
        /** data is null when the load failed; errorString then says why. */
        void onLoaded(RefundDataPrepareData data, String errorString);
    }

    private RefundDataPrepareData data;
    private Callback callback;

    public RefundInfoEditModel(EcommRefundInfoEditActivity activity) {
        super(activity.getPageContext());
        ShopTask.register(CMD, "c/e/ecomm/refund/prepare", EcommRefundDataPrepareResponseMessage.class);
        registerListener(new HttpMessageListener(CMD, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message instanceof EcommRefundDataPrepareResponseMessage && RefundInfoEditModel.this.callback != null) {
                    RefundInfoEditModel.this.data = ((EcommRefundDataPrepareResponseMessage) message).getData();
                    RefundInfoEditModel.this.callback.onLoaded(RefundInfoEditModel.this.data, message.getErrorString());
                }
            }
        });
    }

    public void load(String orderId, Callback callback) {
        this.callback = callback;
        HttpMessage message = new HttpMessage(CMD);
        message.addParam("order_id", orderId);
        sendMessage(message);
    }

    public RefundDataPrepareData getData() {
        return this.data;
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
