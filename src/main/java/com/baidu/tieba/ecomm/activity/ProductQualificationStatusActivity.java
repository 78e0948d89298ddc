/*
 * Shows the review status of one product category together with an optional reason. onCreate
 * builds the view and reads the category parcel, the status int and the reason string from the
 * intent. It passes the status and the reason to the view in one call. getProductCategory and
 * getStatus return the values read there.
 */
package com.baidu.tieba.ecomm.activity;

import android.os.Bundle;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.view.QualificationStatusView;

public class ProductQualificationStatusActivity extends BaseActivity<ProductQualificationStatusActivity> {
    private ProductCategory productCategory;
    private int mStatus;
    private String qualificationReason;
    private QualificationStatusView qualificationStatusView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.qualificationStatusView = new QualificationStatusView(this);
        setContentView(this.qualificationStatusView);
        this.productCategory = getIntent().getParcelableExtra("category_data");
        // Defaults to 0 when "category_status" is missing, so the view receives 0 in that case.
        this.mStatus = getIntent().getIntExtra("category_status", 0);
        this.qualificationReason = getIntent().getStringExtra("category_reason");
        this.qualificationStatusView.showStatus(this.mStatus, this.qualificationReason);
    }

    public ProductCategory getProductCategory() {
        return this.productCategory;
    }

    public int getStatus() {
        return this.mStatus;
    }

    @Override
    protected void onChangeSkinType(int i) {
        // Skin changes go straight to the view, which exists from onCreate onward.
        this.qualificationStatusView.onChangeSkinType(i);
    }
}
