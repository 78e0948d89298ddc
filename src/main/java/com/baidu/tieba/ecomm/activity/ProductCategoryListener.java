/*
 * Fills the category list page from the category reply. The activity's shared categories list is
 * cleared first, refilled only on success, and then handed to the category view in either case.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.message.EcommProductCategroyListResponseMessage;

/**
 * The categories (1003137), shown to choose from; a refusal shows the server's reason.
 */
class ProductCategoryListener extends HttpMessageListener {
    private final EcommProductCategoryListActivity activity;

    ProductCategoryListener(EcommProductCategoryListActivity activity, int cmd) {
        super(cmd, true);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        // The cast assumes every message on this command is the category list reply type.
        EcommProductCategroyListResponseMessage reply = (EcommProductCategroyListResponseMessage) message;
        // Clearing first means a failed reply leaves an empty list on screen rather than the
        // previous categories.
        this.activity.categories.clear();
        // A reply that carries no data counts as a failure, just like an error.
        if (message.hasError() || reply.getData() == null) {
            this.activity.showToast(message.getErrorString());
        } else {
            this.activity.categories.addAll(reply.getData().getCategoryList());
        }
        this.activity.categoryView.setCategories(this.activity.categories);
    }
}
