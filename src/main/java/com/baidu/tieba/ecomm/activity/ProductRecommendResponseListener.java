/*
 * Updates the product from the recommendation reply by giving the new count to both productData
 * and the view, each with the flag true.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.pb.data.PbEcommRecommendResponsedHttpMessage;

/**
 * The recommendation of the product (1001807): its new count, and no second one.
 */
class ProductRecommendResponseListener extends HttpMessageListener {
    private final EcommProductDetailActivity activity;

    ProductRecommendResponseListener(EcommProductDetailActivity activity, int cmd) {
        super(cmd, true);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        // On error, nothing is updated and the server's message is toasted.
        if (message.hasError()) {
            this.activity.showToast(message.getErrorString());
            return;
        }
        long count = ((PbEcommRecommendResponsedHttpMessage) message).getRecommendations();
        // The data and the view take the same count and flag, so they stay in step.
        this.activity.productData.setRecommendations(count, true);
        this.activity.productView.setRecommendations(count, true);
    }
}
