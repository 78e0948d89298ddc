/*
 * Lets a seller enter a tracking number and a courier for an order and submit them. The company
 * comes either from the select screen (request code 10, which returns an ExpressItem) or, after a
 * scan (request code 11), from a company lookup on the scanned number. That lookup runs only while
 * the company field is empty. submitExpress checks the number and the selected company, then sends
 * the order id, the number, the company name and the identity status through ExpressSubmitModel.
 * One LoadingDialog is created lazily and reused, and onDestroy cancels both models and clears the
 * company cache.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.view.LoadingDialog;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ExpressItem;
import com.baidu.tieba.ecomm.model.ExpressCompanyModel;
import com.baidu.tieba.ecomm.model.ExpressSubmitModel;
import com.baidu.tieba.ecomm.view.ExpressEditView;

public class ExpressEditActivity extends BaseActivity<ExpressSelectActivity> {
    ExpressEditView expressEditView = null;
    private ExpressCompanyModel expressCompanyModel = null;
    private ExpressSubmitModel expressSubmitModel = null;
    private LoadingDialog loadingDialog;
    ExpressItem selectedExpress;
    private int identityStatus;
    String orderId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.expressEditView = new ExpressEditView(this);
        setContentView(this.expressEditView);
        this.expressSubmitModel = new ExpressSubmitModel(this);
        this.orderId = getIntent().getStringExtra("intent_order_id");
        // -1 is used when the intent has no "identity_status" extra; the value is passed unchanged
        // to submit.
        this.identityStatus = getIntent().getIntExtra("identity_status", -1);
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.expressEditView.onChangeSkinType(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // The returned item becomes selectedExpress, which submitExpress requires before it
            // sends anything.
            this.selectedExpress = intent.getParcelableExtra("order_result");
            this.expressEditView.setCompanyUI(this.selectedExpress.getName());
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            String scanResult = intent.getStringExtra("result_String");
            // A scan result that UtilHelper.isNumber rejects only produces a toast; the order
            // field and the company stay unchanged.
            if (!UtilHelper.isNumber(scanResult)) {
                showToast(getResources().getString(R.string.ecomm_express_order_scan_error));
                return;
            }
            this.expressEditView.setOrderStr(scanResult);
            // The company model is created on the first valid scan, since loadCompanyInfo queries
            // through it.
            if (this.expressCompanyModel == null) {
                this.expressCompanyModel = new ExpressCompanyModel(this);
            }
            loadCompanyInfo();
        }
    }

    /**
     * An empty deliveryNo is rejected first. After that, submission needs both a non-empty
     * companyName and a selected company, and the selected company's name is sent, not companyName.
     */
    public void submitExpress(String deliveryNo, String companyName) {
        if (TextUtils.isEmpty(deliveryNo)) {
            showToast(R.string.ecomm_express_error_4_deveryid);
        } else if (!TextUtils.isEmpty(companyName) && this.selectedExpress != null) {
            showLoadingDialog(getResources().getString(R.string.ecomm_express_submiting));
            // The dialog is hidden only through closeLoadingDialog. The callback receives the
            // order id and the success message resource.
            this.expressSubmitModel.submit(this.orderId, deliveryNo, this.selectedExpress.getName(), this.identityStatus, new OrderFormSubmitCallback(this, this.orderId, R.string.ecomm_express_submit_success));
        } else {
            showToast(R.string.ecomm_express_error_4_company);
        }
    }

    public ExpressItem getSelectedExpress() {
        return this.selectedExpress;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.expressCompanyModel != null) {
            // Both models are cancelled and dropped, and the static company cache is cleared, so
            // lookups cached by this screen do not outlive it.
            this.expressCompanyModel.cancel();
            this.expressCompanyModel = null;
        }
        if (this.expressSubmitModel != null) {
            this.expressSubmitModel.cancel();
            this.expressSubmitModel = null;
        }
        ExpressCompanyModel.clearCache();
    }

    public void loadCompanyInfo() {
        // The lookup is skipped when the company field already has text. For example, if a company
        // was picked from the list first, a later scan fills only the number and does not query or
        // overwrite the company.
        if (TextUtils.isEmpty(this.expressEditView.getCompanyUIStr())) {
            showLoadingDialog(getResources().getString(R.string.ecomm_express_edit_loading));
            this.expressCompanyModel.queryCompany(this.expressEditView.getOrderValue(), new ExpressCompanyCallback(this));
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        // Created on first use and reused afterwards; each call replaces the message text before
        // showing the dialog.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(getPageContext());
        }
        this.loadingDialog.setMessage(message);
        this.loadingDialog.setVisible(true);
    }

    @Override
    public void closeLoadingDialog() {
        // Does nothing when no dialog has been created yet.
        if (this.loadingDialog != null) {
            this.loadingDialog.setVisible(false);
        }
    }
}
