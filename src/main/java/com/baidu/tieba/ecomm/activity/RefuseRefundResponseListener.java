package com.baidu.tieba.ecomm.activity;

import android.app.Activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;

/** The refusal went through: the page answers OK to the refund detail and closes; else the server's message shows. */
class RefuseRefundResponseListener extends HttpMessageListener {
    private final EcommSellerRefuseRefundReasonActivity activity;

    RefuseRefundResponseListener(EcommSellerRefuseRefundReasonActivity activity, int cmd) {
        super(cmd, true);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        this.activity.closeLoadingDialog();
        if (message.getError() != 0) {
            this.activity.showToast(message.getErrorString());
            return;
        }
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
