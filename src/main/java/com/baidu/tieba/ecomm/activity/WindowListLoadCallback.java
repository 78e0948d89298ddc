/*
 * Fills the window list screen from the model's load result: a null list clears the view and
 * toasts the error, and otherwise the activity's shared product list is refilled and shown.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.ecomm.model.WindowListModel;
import java.util.ArrayList;

/**
 * Shows the window's products, ticked where the person page shows them.
 */
class WindowListLoadCallback implements WindowListModel.LoadCallback {
    private final EcommWindowListActivity activity;

    WindowListLoadCallback(EcommWindowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<ProductData> products, String error) {
        if (products == null) {
            this.activity.windowListView.setProducts(null);
            this.activity.showToast(error);
            return;
        }
        // Clearing first keeps a reload from duplicating items; the save button sends this same
        // list.
        this.activity.mProductList.clear();
        for (ProductData product : products) {
            // Each tick starts at the product's saved display state, so the ticks shown match what
            // the person page currently displays.
            product.isSelected = product.isDisplay;
            this.activity.mProductList.add(product);
        }
        this.activity.windowListView.setProducts(this.activity.mProductList);
    }
}
