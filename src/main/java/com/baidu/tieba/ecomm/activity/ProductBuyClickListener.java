package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.EcommEnsureOrderActivityConfig;
import com.baidu.tbadk.core.util.LoginHelper;

/**
 * A buyer goes on to confirm an order of the product (signed out: to sign-in first); its seller
 * puts it back on shelf.
 */
class ProductBuyClickListener implements android.view.View.OnClickListener {
    private final EcommProductDetailActivity activity;

    ProductBuyClickListener(EcommProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (!LoginHelper.checkLogin(this.activity)) {
            return;
        }
        if (this.activity.isSelf) {
            this.activity.productModel.setOnShelf(true);
            return;
        }
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new EcommEnsureOrderActivityConfig(this.activity, this.activity.productModel.getProductId(), null)));
    }
}
