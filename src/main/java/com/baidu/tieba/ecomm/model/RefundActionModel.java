package com.baidu.tieba.ecomm.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoDetailActivity;
import com.baidu.tieba.ecomm.message.EcommJsonHttpResponsedMessage;

/** The seller's answers to a refund: agree to it, or transfer the money once the goods are back. */
public class RefundActionModel extends BdBaseModel<EcommRefundInfoDetailActivity> {
    public static final int CMD_AGREE = 1003164;
    public static final int CMD_TRANSFER = 1003165;

    public interface Callback {
        void onDone(boolean success, String errorString);
    }

    private Callback callback;

    public RefundActionModel(EcommRefundInfoDetailActivity activity) {
        super(activity.getPageContext());
        ShopTask.register(CMD_AGREE, "c/c/encourage/ecomm/refund/agree", EcommJsonHttpResponsedMessage.class);
        ShopTask.register(CMD_TRANSFER, "c/c/encourage/ecomm/refund/transfer", EcommJsonHttpResponsedMessage.class);
        registerListener(listener(CMD_AGREE));
        registerListener(listener(CMD_TRANSFER));
    }

    private HttpMessageListener listener(int cmd) {
        return new HttpMessageListener(cmd, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message instanceof EcommJsonHttpResponsedMessage && RefundActionModel.this.callback != null) {
                    RefundActionModel.this.callback.onDone(((EcommJsonHttpResponsedMessage) message).isDataValid(), message.getErrorString());
                }
            }
        };
    }

    public void agreeRefund(String orderId, Callback callback) {
        send(CMD_AGREE, orderId, callback);
    }

    public void transfer(String orderId, Callback callback) {
        send(CMD_TRANSFER, orderId, callback);
    }

    private void send(int cmd, String orderId, Callback callback) {
        this.callback = callback;
        HttpMessage message = new HttpMessage(cmd);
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
