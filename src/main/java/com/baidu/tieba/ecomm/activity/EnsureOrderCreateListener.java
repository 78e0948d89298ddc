/*
 * Handles the create-order HTTP response for the order confirm screen: the loading dialog closes,
 * then either the order detail screen is opened or an error toast is shown.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.atomData.EcommOrderDetailActivityConfig;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.message.EcommCreateOrderResponseHttpMessage;

/**
 * 1003125: the order is made; its detail opens ready to pay (is_pay_direct) in place of this
 * screen. A refusal says why and keeps the screen.
 */
class EnsureOrderCreateListener extends HttpMessageListener {
    private final EcommEnsureOrderActivity mActivity;

    EnsureOrderCreateListener(EcommEnsureOrderActivity activity, int cmd) {
        super(cmd, true);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        this.mActivity.closeLoadingDialog();
        String orderId = ((EcommCreateOrderResponseHttpMessage) message).getOrderId();
        // A reply without an error but with a null or empty order id still counts as a failure,
        // since there is no order to open.
        if (message.getError() != 0 || StringUtils.isNull(orderId)) {
            // Falls back to the generic network error string when the server sent no text.
            this.mActivity.showToast(StringUtils.isNull(message.getErrorString()) ? this.mActivity.getString(R.string.neterror) : message.getErrorString());
            return;
        }
        // Finishing right after the detail screen is requested leaves that screen in this one's
        // place.
        this.mActivity.sendMessage(new CustomMessage<>(2002001, new EcommOrderDetailActivityConfig(this.mActivity, orderId, true)));
        this.mActivity.finish();
    }
}
