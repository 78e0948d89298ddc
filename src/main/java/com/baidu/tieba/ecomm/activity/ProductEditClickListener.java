/*
 * Opens the product edit form through message 2002001 with the product's id, and chooses the edit
 * type from the product's shelf status.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.EcommAddCommodityActivityConfig;
import com.baidu.tbadk.core.data.ProductData;

/**
 * The seller edits the product: all of it off shelf, price, stock and postage on shelf.
 */
class ProductEditClickListener implements android.view.View.OnClickListener {
    private final EcommProductDetailActivity activity;

    ProductEditClickListener(EcommProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // productData is read without a null check, so the detail must already be loaded.
        ProductData product = this.activity.productData.getProduct();
        // Only STATUS_ON_SHELF selects TYPE_EDIT_ON_SHELVES; every other status value selects
        // TYPE_EDIT_OFF_SHELVES.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new EcommAddCommodityActivityConfig(this.activity, product.id,
                product.status == ProductData.STATUS_ON_SHELF ? EcommAddCommodityActivityConfig.TYPE_EDIT_ON_SHELVES : EcommAddCommodityActivityConfig.TYPE_EDIT_OFF_SHELVES)));
    }
}
