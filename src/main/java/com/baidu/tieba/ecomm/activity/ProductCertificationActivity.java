/*
 * Shows the seller's product categories with their certification status and reloads them after a
 * qualification step. onCreate builds the view, creates the model, shows loading and requests the
 * category list through a CertificationStatusCallback. The network refresh button hides the error
 * view and repeats that request. startQualificationPay starts a page for result through
 * QualificationPageHelper with request code 1, and a RESULT_OK for that code triggers the same
 * reload.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.model.ProductCertificationModel;
import com.baidu.tieba.ecomm.util.QualificationPageHelper;
import com.baidu.tieba.ecomm.view.ProductCertificationView;

public class ProductCertificationActivity extends BaseActivity<ProductCertificationActivity> {
    ProductCertificationModel certificationModel;
    ProductCertificationView certificationView;
    private boolean isCertifying = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.certificationView = new ProductCertificationView(this);
        setContentView(this.certificationView);
        this.certificationModel = new ProductCertificationModel(this);
        this.certificationView.showLoading();
        loadCertificationStatus();
    }

    private void loadCertificationStatus() {
        // Used for the first load, for a retry and for the reload after a successful result, so
        // all three go through one request path.
        this.certificationModel.requestCategoryList(new CertificationStatusCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        if (this.certificationView != null) {
            this.certificationView.onChangeSkinType(i);
        }
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        super.onNetRefreshButtonClicked();
        this.certificationView.hideErrorView();
        loadCertificationStatus();
    }

    public void startQualificationPay(ProductCategory productCategory) {
        // Request code 1 must match the check in onActivityResult, or a finished step would not
        // trigger a reload.
        QualificationPageHelper.startForResult(this, 1, productCategory);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only a successful result reloads. For example, request code 1 with RESULT_CANCELED
            // leaves the current list as shown.
            loadCertificationStatus();
        }
    }
}
