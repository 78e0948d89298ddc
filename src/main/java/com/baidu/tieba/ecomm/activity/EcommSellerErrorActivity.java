/*
 * Shows an error screen for a seller flow. onCreate reads an error code and a message from the
 * launching intent into a SellerErrorData, then builds a SellerErrorView and picks its layout from
 * the code. The action button's listener receives the same code. Skin changes are forwarded to the
 * view, which exists from onCreate onward.
 */
package com.baidu.tieba.ecomm.activity;

import android.os.Bundle;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.model.SellerErrorData;
import com.baidu.tieba.ecomm.view.SellerErrorView;

public class EcommSellerErrorActivity extends BaseActivity<EcommSellerErrorActivity> {
    private SellerErrorData errorInfo;
    private SellerErrorView errorView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData();
        initUI();
    }

    private void initData() {
        this.errorInfo = new SellerErrorData();
        // A missing "errorCode" extra becomes 0, which falls through to the general layout below.
        this.errorInfo.setErrorCode(getIntent().getIntExtra("errorCode", 0));
        this.errorInfo.setErrorString(getIntent().getStringExtra("errorMsg"));
    }

    private void initUI() {
        this.errorView = new SellerErrorView(this);
        int errorCode = this.errorInfo.getErrorCode();
        // These two error codes share the specific error layout
        if (errorCode == 290305) {
            this.errorView.showSpecificError(this.errorInfo.getErrorString());
        } else if (errorCode == 290304) {
            this.errorView.showSpecificError(this.errorInfo.getErrorString());
        } else {
            // Any other code, including the default 0, uses the general layout; the message is
            // null when the intent has no "errorMsg" extra.
            this.errorView.showGeneralError(this.errorInfo.getErrorString());
        }
        // The listener is built with the raw error code rather than with the layout that was
        // chosen.
        this.errorView.getActionButton().setOnClickListener(new SellerErrorActionClickListener(this, errorCode));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.errorView.onChangeSkinType(i);
    }
}
