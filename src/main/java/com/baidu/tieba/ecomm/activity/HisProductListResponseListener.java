/*
 * Handles the product list HTTP response for the product list screen: the products go to the view,
 * and the server's error text is shown as a toast on failure.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.ecomm.message.ResponseHisProductListMessage;
import java.util.List;

/**
 * The user's products on shelf (1003136); a refusal shows the server's reason.
 */
class HisProductListResponseListener extends HttpMessageListener {
    private final HisProductListActivity activity;

    HisProductListResponseListener(HisProductListActivity activity, int cmd) {
        super(cmd, true);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        List<ProductData> products = ((ResponseHisProductListMessage) message).getProductInfoDatas();
        // On error the view gets null instead of whatever list the reply holds, so products from a
        // failed reply are not shown.
        this.activity.hisProductView.setProducts(message.hasError() ? null : products);
        if (message.hasError()) {
            this.activity.showToast(message.getErrorString());
        }
    }
}
