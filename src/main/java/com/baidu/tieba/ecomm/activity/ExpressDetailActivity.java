package com.baidu.tieba.ecomm.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.model.ExpressDetailModel;
import com.baidu.tieba.ecomm.view.ExpressDetailView;

public class ExpressDetailActivity extends BaseActivity<ExpressDetailActivity> {
    ExpressDetailView expressDetailView = null;
    private ExpressDetailModel expressDetailModel = null;
    private String mOrderId = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.expressDetailView = new ExpressDetailView(this);
        setContentView(this.expressDetailView);
        this.expressDetailModel = new ExpressDetailModel(this);
        this.mOrderId = getIntent().getStringExtra("order_id");
        // A missing or empty order id shows an error instead of sending a request, so nothing is
        // loaded.
        if (TextUtils.isEmpty(this.mOrderId)) {
            this.expressDetailView.showError(R.string.ecomm_express_detail_error_4_deveryid);
        } else {
            loadExpressDetail();
        }
    }

    private void loadExpressDetail() {
        showLoadingView(this.expressDetailView);
        this.expressDetailModel.requestExpressDetail(this.mOrderId, new ExpressDetailCallback(this));
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        // The error view is hidden before reloading so the loading view can take its place.
        this.expressDetailView.hideErrorView();
        loadExpressDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The order id is saved under the same "order_id" key the intent uses.
        bundle.putString("order_id", this.mOrderId);
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.expressDetailView.onChangeSkinType(i);
    }
}
