/*
 * Loads an existing product into the add-commodity form from the product info reply, then sets the
 * album's image cap from the form's image panel.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.ecomm.message.ResponseGetCommodityInfoMessage;

/**
 * The product being edited (1003134): fills the form with it and leaves room in the album for the
 * photos it lacks.
 */
class ProductListener extends HttpMessageListener {
    private final EcommAddCommodityActivity activity;

    ProductListener(EcommAddCommodityActivity activity, int cmd) {
        super(cmd, true);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        // The loading dialog closes on every reply, whether it succeeded or failed.
        this.activity.closeLoadingDialog();
        ProductData product = ((ResponseGetCommodityInfoMessage) message).getProductInfoData();
        if (message.hasError() || product == null) {
            this.activity.showToast(message.getErrorString());
            return;
        }
        this.activity.view.setProduct(product, product.categoryId, product.categoryName);
        // The cap is set after setProduct, so it is read from the panel once the product is
        // already in the form.
        this.activity.limitImageCount(this.activity.view.getImagePanel().getMaxImageCount());
    }
}
