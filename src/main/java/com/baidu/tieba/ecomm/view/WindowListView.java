package com.baidu.tieba.ecomm.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.R;

import java.util.List;

/**
 * The seller's shop window: the products on shelf, ticked when the person page shows them; save
 * sends the ticks.
 */
public class WindowListView {
    private final BaseActivity<?> activity;
    private final LinearLayout root;
    private final TextView[] bar;
    private final TextView emptyView;
    private final ProductInfoListView listView;

    public WindowListView(BaseActivity<?> activity) {
        this.activity = activity;
        this.root = ViewKit.page(activity, true);
        this.bar = ViewKit.bar(activity, this.root, activity.getString(R.string.ecomm_window_title), activity.getString(R.string.ecomm_save));
        this.emptyView = ViewKit.text(activity, activity.getString(R.string.ecomm_no_product_on_shelf), 14);
        this.emptyView.setVisibility(TextView.GONE);
        this.root.addView(this.emptyView);
        this.listView = new ProductInfoListView(activity, true);
        ViewKit.fill(this.root, this.listView);
    }

    public TextView getBackButton() {
        return this.bar[0];
    }

    public TextView getRightButton() {
        return this.bar[2];
    }

    public ProductInfoListView getProductList() {
        return this.listView;
    }

    public void showLoading() {
        this.activity.showLoadingView(this.root);
    }

    /** The products (ticked where shown); none or null shows the empty text. */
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
