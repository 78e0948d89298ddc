package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.ecomm.message.ResponseGetCommodityInfoMessage;

/**
 * The product read by its edit form (1003134), which the seller opened from here: the page shows
 * the product again when the form has been saved.
 */
class ProductEditedResponseListener extends HttpMessageListener {
    private final EcommProductDetailActivity activity;

    ProductEditedResponseListener(EcommProductDetailActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        ProductData product = ((ResponseGetCommodityInfoMessage) message).getProductInfoData();
        if (!message.hasError() && product != null && product.id == this.activity.productModel.getProductId()) {
            this.activity.productModel.loadProduct(product.id);
        }
    }
}
