/*
 * Handles the order detail reply. It hides the loading view, then either shows the no-data view
 * with any server message, or attaches the tracking lines to the order, works out whether the
 * signed-in account is the seller, and binds the order to the page. setRole runs before bindOrder,
 * so the role is set by the time the order is drawn.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.EcommOrderData;
import com.baidu.tieba.ecomm.message.EcommOrderDetailResponseHttpMessage;

/**
 * The order's detail: the signed-in user's side of it (seller or buyer) sets the role, the
 * tracking lines join the order, and the screen shows it; a failed load shows the no-data view.
 */
class OrderDetailHttpListener extends HttpMessageListener {
    private final EcommOrderDetailActivity mActivity;

    OrderDetailHttpListener(EcommOrderDetailActivity activity, int cmd) {
        super(cmd, true);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        // Replies of any other type are ignored and leave the loading view up.
        if (!(message instanceof EcommOrderDetailResponseHttpMessage)) {
            return;
        }
        this.mActivity.hideLoadingView(this.mActivity.loadingLayout);
        this.mActivity.loadingLayout.setVisibility(View.GONE);
        EcommOrderDetailResponseHttpMessage response = (EcommOrderDetailResponseHttpMessage) message;
        EcommOrderData order = response.getOrderDetailData();
        // A zero error code with no parsed order is also treated as a failure.
        if (message.getError() != 0 || order == null) {
            this.mActivity.contentScrollView.setVisibility(View.GONE);
            // The toast appears only for a non-empty server message; the no-data view shows in
            // every failure case.
            if (message.getErrorString() != null && message.getErrorString().length() > 0) {
                this.mActivity.showToast(message.getErrorString());
            }
            this.mActivity.showNoDataView(R.string.ecomm_order_detail_nodata);
            return;
        }
        // The tracking lines arrive in the reply beside the order, not inside it, so they are
        // copied onto the order before it is bound.
        order.setDeliveryInfolist(response.getDeliveryInfolist());
        String account = TbadkCoreApplication.getCurrentAccount();
        // The role is seller only when the current account equals the order's seller id; a null
        // account or any other account gives buyer.
        this.mActivity.setRole(account != null && account.equals(order.getSellerId()) ? "seller" : "buyer");
        this.mActivity.contentScrollView.setVisibility(View.VISIBLE);
        this.mActivity.bindOrder(order);
    }
}
