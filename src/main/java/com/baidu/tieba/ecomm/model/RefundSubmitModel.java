package com.baidu.tieba.ecomm.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoEditActivity;
import com.baidu.tieba.ecomm.message.EcommRefundApplyResponseMessage;

import org.json.JSONArray;

/** Sends the buyer's refund request of an order. */
public class RefundSubmitModel extends BdBaseModel<EcommRefundInfoEditActivity> {
    public static final int CMD = 1003162;

    public interface Callback {
        void onSubmitted(boolean success, String errorString);
    }

    private Callback callback;

    public RefundSubmitModel(EcommRefundInfoEditActivity activity) {
        super(activity.getPageContext());
        ShopTask.register(CMD, "c/c/encourage/ecomm/refund/apply", EcommRefundApplyResponseMessage.class);
        registerListener(new HttpMessageListener(CMD, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message instanceof EcommRefundApplyResponseMessage && RefundSubmitModel.this.callback != null) {
                    RefundSubmitModel.this.callback.onSubmitted(((EcommRefundApplyResponseMessage) message).isResultSuccess(), message.getErrorString());
                }
            }
        });
    }

    /** images: [{small_pic, big_pic}] of the uploaded pictures, or null for none. */
    public void submit(String orderId, int returnType, int refundType, String reason, String description, JSONArray images, Callback callback) {
        this.callback = callback;
        HttpMessage message = new HttpMessage(CMD);
        message.addParam("order_id", orderId);
        message.addParam("return_type", returnType);
        message.addParam("refund_type", refundType);
        message.addParam("reason", reason);
        message.addParam("refund_desc", description);
        message.addParam("images", images == null ? "" : images.toString());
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
