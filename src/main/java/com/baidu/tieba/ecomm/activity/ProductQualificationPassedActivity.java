/*
 * Shows the passed state for one product category. onCreate builds the view, reads the
 * ProductCategory parcel stored under "category_data" in the intent and hands it to the view.
 * getProductCategory returns that same object. The category is null when the intent has no such
 * extra.
 */
package com.baidu.tieba.ecomm.activity;

import android.os.Bundle;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.view.QualificationPassedView;

public class ProductQualificationPassedActivity extends BaseActivity<ProductQualificationPassedActivity> {
    private QualificationPassedView qualificationPassedView;
    private ProductCategory productCategory = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.qualificationPassedView = new QualificationPassedView(this);
        setContentView(this.qualificationPassedView);
        this.productCategory = getIntent().getParcelableExtra("category_data");
        this.qualificationPassedView.setCategory(this.productCategory);
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        // Skin changes are ignored while no view exists.
        if (this.qualificationPassedView != null) {
            this.qualificationPassedView.onChangeSkinType(i);
        }
    }

    public ProductCategory getProductCategory() {
        return this.productCategory;
    }
}
