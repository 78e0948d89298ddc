/*
 * Lists courier companies for an order and returns the chosen one to the caller. onCreate builds
 * the view and marks the previously chosen company from "selected_item_key". loadExpressCompanies
 * then hides the no-data view, shows loading and asks ExpressSelectModel for the list with an
 * ExpressListCallback. finishWithExpress returns the chosen ExpressItem under "order_result" with
 * RESULT_OK, which is the key ExpressEditActivity reads for its request code 10. onDestroy cancels
 * and drops the model, so getExpressSelectModel returns null afterwards.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.data.ExpressItem;
import com.baidu.tieba.ecomm.model.ExpressSelectModel;
import com.baidu.tieba.ecomm.view.ExpressSelectView;

public class ExpressSelectActivity extends BaseActivity<ExpressSelectActivity> {
    ExpressSelectView expressSelectView = null;
    private ExpressSelectModel expressSelectModel = null;
    private String mOrderId = null;
    private String selectedItemKey = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.expressSelectView = new ExpressSelectView(this);
        setContentView(this.expressSelectView);
        this.expressSelectModel = new ExpressSelectModel(this);
        this.mOrderId = getIntent().getStringExtra("order_id");
        this.selectedItemKey = getIntent().getStringExtra("selected_item_key");
        // The key is handed to the view before the list request starts; it is null if the caller
        // sent none.
        this.expressSelectView.setSelectCompany(this.selectedItemKey);
        loadExpressCompanies();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.expressSelectModel != null) {
            this.expressSelectModel.cancel();
            this.expressSelectModel = null;
        }
    }

    private void loadExpressCompanies() {
        this.expressSelectView.hideNoDataView();
        this.expressSelectView.showLoading();
        this.expressSelectModel.requestCompanyList(this.mOrderId, new ExpressListCallback(this));
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        // The base handling runs first, then the same request is repeated, which also hides the
        // no-data view again.
        super.onNetRefreshButtonClicked();
        loadExpressCompanies();
    }

    public ExpressSelectModel getExpressSelectModel() {
        return this.expressSelectModel;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved under "order_id", but onCreate reads the id only from the intent.
        bundle.putString("order_id", this.mOrderId);
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.expressSelectView.onChangeSkinType(i);
    }

    public void finishWithExpress(int i, ExpressItem expressItem) {
        Intent intent = new Intent();
        intent.putExtra("order_result", expressItem);
        setResult(RESULT_OK, intent);
        finish();
    }
}
