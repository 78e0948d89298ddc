package com.baidu.tieba.ecomm.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.activity.ExpressEditActivity;
import com.baidu.tieba.ecomm.message.ResponseSellerConfirmDeliveryMessage;

/**
 * Sends a waybill for an order: the seller's shipment (identity 0) or the buyer's goods sent back
 * for a refund (identity 1).
 */
public class ExpressSubmitModel extends BdBaseModel<ExpressEditActivity> {
    public static final int CMD = 1003168;

    public interface Callback {
        void onSubmitted(boolean success, String errorString);
    }

    private Callback callback;

    public ExpressSubmitModel(ExpressEditActivity activity) {
        super(activity.getPageContext());
        ShopTask.register(CMD, "c/c/encourage/ecomm/express/confirmDelivery", ResponseSellerConfirmDeliveryMessage.class);
        registerListener(new HttpMessageListener(CMD, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message instanceof ResponseSellerConfirmDeliveryMessage && ExpressSubmitModel.this.callback != null) {
                    ExpressSubmitModel.this.callback.onSubmitted(message.getError() == 0, message.getErrorString());
                }
            }
        });
    }

    public void submit(String orderId, String deliveryNo, String companyName, int identityStatus, Callback callback) {
        this.callback = callback;
        HttpMessage message = new HttpMessage(CMD);
        message.addParam("order_id", orderId);
        message.addParam("delivery_no", deliveryNo);
        message.addParam("company", companyName);
        message.addParam("identity_status", identityStatus);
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
