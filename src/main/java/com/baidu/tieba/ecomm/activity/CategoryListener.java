/*
 * Listens for the HTTP reply of the command it is built with and hands the reply's category list
 * to the add-product form's view.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.message.EcommProductCategroyListResponseMessage;

/**
 * The categories of the form's quick list (1003135).
 */
class CategoryListener extends HttpMessageListener {
    private final EcommAddCommodityActivity activity;

    CategoryListener(EcommAddCommodityActivity activity, int cmd) {
        super(cmd, true);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        EcommProductCategroyListResponseMessage reply = (EcommProductCategroyListResponseMessage) message;
        // An error, or a reply with no data, leaves the view's current categories untouched, and
        // no message is shown.
        if (!message.hasError() && reply.getData() != null) {
            this.activity.view.setCategories(reply.getData().getCategoryList());
        }
    }
}
