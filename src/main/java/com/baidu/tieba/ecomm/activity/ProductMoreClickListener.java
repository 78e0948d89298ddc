/*
 * Opens the seller's product list through message 2002001, using the seller id of the loaded
 * product and 0 as the config's last argument.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.HisProductListActivityConfig;

/**
 * Opens the seller's other products.
 */
class ProductMoreClickListener implements android.view.View.OnClickListener {
    private final EcommProductDetailActivity activity;

    ProductMoreClickListener(EcommProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // Before the detail loads there is no seller id to pass, so the click does nothing.
        if (this.activity.productData == null) {
            return;
        }
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new HisProductListActivityConfig(this.activity, this.activity.productData.getSellerId(), 0)));
    }
}
