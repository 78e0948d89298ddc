package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * A sign-in or sign-out (2001118) changes who looks at the product: it loads again.
 */
class ProductLoginStateListener extends CustomMessageListener {
    private final EcommProductDetailActivity activity;

    ProductLoginStateListener(EcommProductDetailActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        this.activity.productModel.loadProduct(this.activity.productModel.getProductId());
    }
}
