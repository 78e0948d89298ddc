/*
 * Handles the order-preparation HTTP response: the loading layout is hidden and removed, any error
 * text is shown as a toast, and the screen is rebuilt from the resulting order data.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tieba.ecomm.message.EcommGetEnsureOrderResponseHttpMessage;

/** 1003124: the order to confirm (address, buyer, product) is shown, or the no-data view when none came. */
class EnsureOrderPrepareListener extends HttpMessageListener {
    private final EcommEnsureOrderActivity mActivity;

    EnsureOrderPrepareListener(EcommEnsureOrderActivity activity, int cmd) {
        super(cmd, true);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        this.mActivity.hideLoadingView(this.mActivity.loadingLayout);
        this.mActivity.loadingLayout.setVisibility(View.GONE);
        // An error with empty text gets no toast but still clears the order data below.
        if (message.getError() != 0 && !StringUtils.isNull(message.getErrorString())) {
            this.mActivity.showToast(message.getErrorString());
        }
        // On error, orderData is set to null and any earlier data is dropped, so the click and
        // address listeners then ignore input.
        this.mActivity.orderData = message.getError() == 0 ? ((EcommGetEnsureOrderResponseHttpMessage) message).getEnsureOrderData() : null;
        this.mActivity.showOrderData();
    }
}
