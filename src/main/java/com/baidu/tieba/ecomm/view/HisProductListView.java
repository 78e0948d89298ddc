/*
 * Builds a code-made page listing one user's products, with a bar whose first view finishes the
 * activity and whose title follows the user's sex. Products sit in a frame holding a product list
 * and a hidden empty message. The activity can put its loading view on that frame, then calls
 * setProducts, which removes the loading view and shows the empty message when nothing came back.
 */
package com.baidu.tieba.ecomm.view;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.R;

import java.util.List;

/**
 * A user's products on shelf, titled by the user's sex; a row opens the product.
 */
public class HisProductListView {
    private final BaseActivity<?> activity;
    private final LinearLayout root;
    /**
     * Used here by index: 0 finishes the page, 1 holds the title; an empty title is set at
     * creation until setTitle is called.
     */
    private final TextView[] bar;
    private final FrameLayout content;
    private final TextView emptyView;
    private final ProductInfoListView listView;

    public HisProductListView(BaseActivity<?> activity) {
        this.activity = activity;
        this.root = ViewKit.page(activity, true);
        this.bar = ViewKit.bar(activity, this.root, "", null);
        this.bar[0].setOnClickListener(v -> activity.finish());
        this.content = new FrameLayout(activity);
        ViewKit.fill(this.root, this.content);
        this.listView = new ProductInfoListView(activity, false);
        this.content.addView(this.listView);
        this.emptyView = ViewKit.text(activity, activity.getString(R.string.ecomm_no_product_on_shelf), 14);
        // Hidden until setProducts finds nothing to show.
        this.emptyView.setVisibility(TextView.GONE);
        this.content.addView(this.emptyView);
    }

    /** 1: his products, 2: her products, else the user's. */
    public void setTitle(int sex) {
        this.bar[1].setText(sex == 1 ? R.string.ecomm_his_products : sex == 2 ? R.string.ecomm_her_products : R.string.ecomm_ta_products);
    }

    public ListView getListView() {
        return this.listView;
    }

    /**
     * Exposed so the activity can put loading or other state views over the list area, the same
     * frame setProducts clears loading from.
     */
    public FrameLayout getContentView() {
        return this.content;
    }

    public void setProducts(List<ProductData> products) {
        this.activity.hideLoadingView(this.content);
        this.listView.setProducts(products);
        // Null and an empty list both count as nothing on shelf; the list itself still receives
        // the value passed.
        this.emptyView.setVisibility(products == null || products.isEmpty() ? TextView.VISIBLE : TextView.GONE);
    }

    public void onChangeSkinType(int skinType) {
        // Skin type 1 switches the layout mode to night; any other value means day. The whole page
        // is then restyled from the root.
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.root);
    }
}
