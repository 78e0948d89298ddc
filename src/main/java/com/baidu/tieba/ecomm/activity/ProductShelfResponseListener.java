package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;

/**
 * The product taken on shelf (1003113) or off it (1003114) by its seller: the done message shows
 * and it loads again in its new state.
 */
class ProductShelfResponseListener extends HttpMessageListener {
    private final EcommProductDetailActivity activity;
    private final int doneMessage;

    ProductShelfResponseListener(EcommProductDetailActivity activity, int cmd, int doneMessage) {
        super(cmd, true);
        this.activity = activity;
        this.doneMessage = doneMessage;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        if (message.hasError()) {
            this.activity.showToast(message.getErrorString());
            return;
        }
        this.activity.showToast(this.doneMessage);
        this.activity.productModel.loadProduct(this.activity.productModel.getProductId());
    }
}
