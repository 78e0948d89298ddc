package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.message.EcommEditFeeRequestMessage;

/** 1003123: the fee of this order was changed on the fee screen; the order, with its new total, is shown again. */
class EditFeeHttpListener extends HttpMessageListener {
    private final EcommOrderDetailActivity mActivity;

    EditFeeHttpListener(EcommOrderDetailActivity activity, int cmd) {
        super(cmd);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        if (message.getError() == 0 && message.getOrginalMessage() instanceof EcommEditFeeRequestMessage
                && String.valueOf(this.mActivity.mOrderId).equals(((EcommEditFeeRequestMessage) message.getOrginalMessage()).getOrderId())) {
            this.mActivity.initData();
        }
    }
}
