/*
 * Receives the two callbacks of the product list model. onLoaded mirrors the loaded products into
 * the activity's mProductList and the view. onCanSendThread turns the server's permission answer
 * into an opened thread editor, whose text is the selected product's title and info and whose
 * extras carry its id plus the activity's member type, prefix data and address.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.WriteActivityConfig;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.model.ProductListModel;
import java.util.ArrayList;

/**
 * Shows the seller's products on shelf; once the server lets the selling thread go, opens the
 * thread editor for the forum with the ticked product (result 13003).
 */
class ProductListLoadListener implements ProductListModel.OnLoadListener {
    private final EcommProductListActivity activity;

    ProductListLoadListener(EcommProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<ProductData> products, String error) {
        // A null list means the load failed, so the view is cleared and the error is shown; an
        // empty list is a success with no items.
        if (products == null) {
            this.activity.productView.setProducts(null);
            this.activity.showToast(error);
            return;
        }
        // The same list object is cleared and refilled rather than replaced, so the view keeps
        // working with the activity's own list.
        this.activity.mProductList.clear();
        this.activity.mProductList.addAll(products);
        this.activity.productView.setProducts(this.activity.mProductList);
    }

    @Override
    public void onCanSendThread(boolean canSend, String reason) {
        ProductData product = this.activity.productView.getSelectedProduct();
        // The selection is read again when the answer arrives. If nothing is ticked by then, or
        // the server refuses, the server's reason is toasted, or a fixed message when that reason
        // is null or empty.
        if (!canSend || product == null) {
            this.activity.showToast(reason == null || reason.isEmpty() ? this.activity.getString(R.string.ecomm_cannot_send_thread) : reason);
            return;
        }
        WriteActivityConfig config = new WriteActivityConfig(this.activity, this.activity.mType, this.activity.mForumId, this.activity.mForumName,
                null, null, 0, null, 13003, false, false, product.title, false, false, product.info, null, null, 0);
        config.getIntent().putExtra("product_id", product.id);
        config.getIntent().putExtra("mem_type", this.activity.memberType);
        config.getIntent().putExtra("prefix_data", this.activity.prefixData);
        config.getIntent().putExtra("ecomm_address", this.activity.mAddress);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
    }
}
