package com.baidu.tieba.ecomm.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.R;

import java.util.List;

/**
 * The page that picks one of the seller's products on shelf for a selling thread: cancel, the
 * products with a tick box each (one ticked at most), next.
 */
public class ProductListView {
    private final BaseActivity<?> activity;
    private final LinearLayout root;
    private final TextView[] bar;
    private final TextView emptyView;
    private final ProductInfoListView listView;

    public ProductListView(BaseActivity<?> activity) {
        this.activity = activity;
        this.root = ViewKit.page(activity, true);
        this.bar = ViewKit.bar(activity, this.root, activity.getString(R.string.ecomm_product_list_title), activity.getString(R.string.ecomm_next));
        this.bar[0].setText(R.string.cancel);
        this.emptyView = ViewKit.text(activity, activity.getString(R.string.ecomm_no_product_on_shelf), 14);
        this.emptyView.setVisibility(TextView.GONE);
        this.root.addView(this.emptyView);
        this.listView = new ProductInfoListView(activity, true);
        this.listView.setItemActionListener((product, action) -> {
            for (ProductData other : this.listView.getProducts()) {
                other.isSelected = other == product && product.isSelected;
            }
            this.listView.setProducts(this.listView.getProducts());
        });
        ViewKit.fill(this.root, this.listView);
    }

    public TextView getLeftButton() {
        return this.bar[0];
    }

    public TextView getRightButton() {
        return this.bar[2];
    }

    public void showLoading() {
        this.activity.showLoadingView(this.root);
    }

    public void setProducts(List<ProductData> products) {
        this.activity.hideLoadingView(this.root);
        this.listView.setProducts(products);
        this.emptyView.setVisibility(products == null || products.isEmpty() ? TextView.VISIBLE : TextView.GONE);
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

    public void onChangeSkinType(int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.root);
    }
}
