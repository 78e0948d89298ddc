/*
 * Shows the product's category name on the detail page by matching the product's category id
 * against each entry of a category list reply.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.message.EcommProductCategroyListResponseMessage;

/**
 * The categories (1003135): the product's category is shown by its name.
 */
class ProductCategoryNameListener extends HttpMessageListener {
    private final EcommProductDetailActivity activity;

    ProductCategoryNameListener(EcommProductDetailActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        EcommProductCategroyListResponseMessage reply = (EcommProductCategroyListResponseMessage) message;
        // The reply is ignored on error, when it has no data, or before the product detail has
        // loaded, because the category id comes from productData.
        if (message.hasError() || reply.getData() == null || this.activity.productData == null) {
            return;
        }
        // Every entry is checked with no break, so if ids repeat, the last matching name stays on
        // screen. With no match, the view keeps what it had.
        for (ProductCategory category : reply.getData().getCategoryList()) {
            if (category.getCategoryId() == this.activity.productData.getProduct().categoryId) {
                this.activity.productView.setCategory(category.getCategoryName());
            }
        }
    }
}
