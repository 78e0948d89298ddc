package com.baidu.tieba.ecomm.view;

import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.R;

/**
 * The page that picks one of the seller's products on shelf for a selling thread: cancel, the
 * products with a tick box each (one ticked at most), next.
 */
public class ProductListView extends ShelfProductsView {
    public ProductListView(BaseActivity<?> activity) {
        super(activity, activity.getString(R.string.ecomm_product_list_title), activity.getString(R.string.ecomm_next));
        this.bar[0].setText(R.string.cancel);
        this.listView.setItemActionListener((product, action) -> {
            for (ProductData other : this.listView.getProducts()) {
                other.isSelected = other == product && product.isSelected;
            }
            this.listView.setProducts(this.listView.getProducts());
        });
    }

    public TextView getLeftButton() {
        return this.bar[0];
    }

    /** The ticked product, or null. */
    public ProductData getSelectedProduct() {
        for (ProductData product : this.listView.getProducts()) {
            if (product.isSelected) {
                return product;
            }
        }
        return null;
    }
}
