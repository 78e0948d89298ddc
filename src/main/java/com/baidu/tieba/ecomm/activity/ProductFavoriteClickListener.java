package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;

/**
 * Recommends the product; signed out, goes to sign-in first.
 */
class ProductFavoriteClickListener implements android.view.View.OnClickListener {
    private final EcommProductDetailActivity activity;

    ProductFavoriteClickListener(EcommProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (!TbadkCoreApplication.isLogin()) {
            MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new LoginActivityConfig(this.activity, true)));
            return;
        }
        this.activity.productModel.recommend();
    }
}
