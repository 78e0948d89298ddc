package com.baidu.tieba.ecomm.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.R;

import java.util.List;

/**
 * A page of the seller's products on shelf with a tick box each, under a title bar whose right
 * button acts on the ticks; a text says when there are none.
 */
public abstract class ShelfProductsView {
    private final BaseActivity<?> activity;
    private final LinearLayout root;
    final TextView[] bar;
    private final TextView emptyView;
    final ProductInfoListView listView;

    ShelfProductsView(BaseActivity<?> activity, String title, String right) {
        this.activity = activity;
        this.root = ViewKit.page(activity, true);
        this.bar = ViewKit.bar(activity, this.root, title, right);
        this.emptyView = ViewKit.text(activity, activity.getString(R.string.ecomm_no_product_on_shelf), 14);
        this.emptyView.setVisibility(TextView.GONE);
        this.root.addView(this.emptyView);
        this.listView = new ProductInfoListView(activity, true);
        ViewKit.fill(this.root, this.listView);
    }

    public TextView getRightButton() {
        return this.bar[2];
    }

    public void showLoading() {
        this.activity.showLoadingView(this.root);
    }

    /** The products with their ticks; none or null shows the empty text. */
    public void setProducts(List<ProductData> products) {
        this.activity.hideLoadingView(this.root);
        this.listView.setProducts(products);
        this.emptyView.setVisibility(products == null || products.isEmpty() ? TextView.VISIBLE : TextView.GONE);
    }

    public void onChangeSkinType(int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.root);
    }
}
