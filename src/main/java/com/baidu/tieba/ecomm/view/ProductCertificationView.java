/*
 * Shows the categories that need a qualification, built from an inflated layout whose bar back
 * image finishes the activity. The activity drives the content area through showLoading,
 * hideLoading, showErrorView and hideErrorView, all placed on the same content view, and fills it
 * with setCategories. Each row is inflated from an item layout and filled with the category name,
 * the certificate name and a status text. A tap on a row hands that category to the activity's
 * startQualificationPay.
 */
package com.baidu.tieba.ecomm.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.ProductCertificationActivity;
import com.baidu.tieba.ecomm.data.ProductCategory;

import java.util.List;

/**
 * The product qualification list: one row per category that needs a qualification, with the
 * certificate it asks for and the seller's state in it; a row opens the page that state needs.
 */
public class ProductCertificationView extends FrameLayout {
    private final ProductCertificationActivity activity;
    private final LinearLayout listView;
    /**
     * The single area that loading and net-refresh views cover, so those states overlay the list
     * and the empty text together.
     */
    private final View contentView;
    private final TextView emptyView;

    public ProductCertificationView(ProductCertificationActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.product_certification_layout, this, true);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.product_cert_navigation_bar);
        navigationBar.setTitleText(activity.getString(R.string.ecomm_qualification_list_title));
        navigationBar.getBackImageView().setImageResource(R.drawable.ecomm4_nav_back);
        navigationBar.getBackImageView().setOnClickListener(v -> activity.finish());
        this.contentView = findViewById(R.id.product_cert_content);
        this.listView = (LinearLayout) findViewById(R.id.product_cert_list);
        this.emptyView = (TextView) findViewById(R.id.product_cert_empty);
    }

    public void showLoading() {
        this.activity.showLoadingView(this.contentView);
    }

    public void hideLoading() {
        this.activity.hideLoadingView(this.contentView);
    }

    public void showErrorView(String message) {
        this.activity.showNetRefreshView(this.contentView, message, false);
    }

    public void hideErrorView() {
        this.activity.hideNetRefreshView(this.contentView);
    }

    public void setCategories(List<ProductCategory> categories) {
        // Old rows are removed first, so each call shows exactly the list passed.
        this.listView.removeAllViews();
        // Set before the loop so an empty list shows the message and adds no rows.
        this.emptyView.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ProductCategory category : categories) {
            // Inflated with the list as parent but not attached, so the layout parameters apply;
            // addView below attaches the row.
            View row = inflater.inflate(R.layout.product_certification_item, this.listView, false);
            ((TextView) row.findViewById(R.id.product_cert_item_name)).setText(category.getCategoryName());
            ((TextView) row.findViewById(R.id.product_cert_item_certify)).setText(category.getCertifyName());
            int statusText = category.getStatusTextRes();
            ((TextView) row.findViewById(R.id.product_cert_item_status)).setText(statusText != 0 ? statusText : R.string.ecomm_qualification_none);
            // The lambda captures this row's category, so each row passes its own category to the
            // activity.
            row.setOnClickListener(v -> this.activity.startQualificationPay(category));
            this.listView.addView(row);
        }
    }

    public void onChangeSkinType(int skinType) {
        // Only the empty message is recoloured for the skin; the rows keep the colours they were
        // inflated with.
        this.emptyView.setTextColor(SkinManager.getColor(skinType, R.color.cp_cont_d));
    }
}
