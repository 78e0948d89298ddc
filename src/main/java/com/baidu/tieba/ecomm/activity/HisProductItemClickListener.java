/*
 * Reads the ProductData at the tapped position from the adapter view and posts custom message
 * 2002001 with a product detail config for its id.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.EcommProductDetailActivityConfig;
import com.baidu.tbadk.core.data.ProductData;

/**
 * Opens the product tapped.
 */
class HisProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final HisProductListActivity activity;

    HisProductItemClickListener(HisProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        // The cast expects the list's adapter to hold ProductData items; any other item type would
        // throw here.
        ProductData product = (ProductData) parent.getItemAtPosition(position);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new EcommProductDetailActivityConfig(this.activity, product.id, false)));
    }
}
