/*
 * Takes the product detail reply, stores it on the activity, decides whether the signed-in account
 * is the seller, and draws the page with that flag.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.ecomm.message.EcommProductDetailResponseMessage;

/**
 * The product (1003143): shown with the seller's buttons when the signed-in user sells it, else
 * with the buyer's; a refusal shows the server's reason.
 */
class ProductDetailResponseListener extends HttpMessageListener {
    private final EcommProductDetailActivity activity;

    ProductDetailResponseListener(EcommProductDetailActivity activity, int cmd) {
        super(cmd, true);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        EcommProductDetailResponseMessage reply = (EcommProductDetailResponseMessage) message;
        // Three conditions lead to the error view: a framework error, a non-zero server code, or
        // missing data. In each case productData keeps its previous value.
        if (message.hasError() || reply.getErrCode() != 0 || reply.getData() == null) {
            this.activity.productView.showError(message.getErrorString());
            return;
        }
        this.activity.productData = reply.getData();
        // isSelf is true only when a non-null seller id equals the current account. The buy click
        // reads it, so it is set here before setData.
        this.activity.isSelf = reply.getData().getSellerId() != null && reply.getData().getSellerId().equals(TbadkCoreApplication.getCurrentAccount());
        this.activity.productView.setData(reply.getData(), this.activity.isSelf);
        // The category name is shown only when the reply carries a non-empty one; otherwise the
        // name can still come from the category list listener.
        if (reply.getData().getProduct().categoryName != null && !reply.getData().getProduct().categoryName.isEmpty()) {
            this.activity.productView.setCategory(reply.getData().getProduct().categoryName);
        }
    }
}
