package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.R;

/**
 * The product taken off shelf by its seller (1003114): it loads again in its new state.
 */
class ProductCartResponseListener extends HttpMessageListener {
    private final EcommProductDetailActivity activity;

    ProductCartResponseListener(EcommProductDetailActivity activity, int cmd) {
        super(cmd, true);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        if (message.hasError()) {
            this.activity.showToast(message.getErrorString());
            return;
        }
        this.activity.showToast(R.string.ecomm_product_off_shelf_done);
        this.activity.productModel.loadProduct(this.activity.productModel.getProductId());
    }
}
