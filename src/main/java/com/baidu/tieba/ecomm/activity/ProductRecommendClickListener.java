/*
 * Sends the product recommendation through the model only after LoginHelper.checkLogin passes;
 * when that check returns false, the click stops there.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.util.LoginHelper;

/**
 * Recommends the product; signed out, goes to sign-in first.
 */
class ProductRecommendClickListener implements android.view.View.OnClickListener {
    private final EcommProductDetailActivity activity;

    ProductRecommendClickListener(EcommProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (!LoginHelper.checkLogin(this.activity)) {
            return;
        }
        this.activity.productModel.recommend();
    }
}
