/*
 * Collects a seller's reason for refusing a refund on one order. initData builds the model,
 * registers its task and stores the "order_id" extra. initUI then wires the submit button and a
 * text watcher on the reason field. Only after both is the HTTP response listener registered. The
 * listener and the watcher are fields created along with the activity, and onDestroy removes the
 * same watcher instance.
 */
package com.baidu.tieba.ecomm.activity;

import android.os.Bundle;
import android.text.TextWatcher;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.model.RefuseRefundReasonModel;
import com.baidu.tieba.ecomm.view.RefuseRefundReasonView;

public class EcommSellerRefuseRefundReasonActivity extends BaseActivity<EcommSellerRefuseRefundReasonActivity> {
    RefuseRefundReasonModel refundReasonModel;
    RefuseRefundReasonView refundReasonView;
    /**
     * Created at construction with this activity, bound to message id 1003171 and registered at
     * the end of onCreate.
     */
    private HttpMessageListener refuseRefundListener = new RefuseRefundResponseListener(this, 1003171);
    private TextWatcher reasonTextWatcher = new RefundReasonTextWatcher(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData();
        initUI();
        registerListener(this.refuseRefundListener);
    }

    private void initUI() {
        this.refundReasonView = new RefuseRefundReasonView(this);
        this.refundReasonView.getSubmitButton().setOnClickListener(new RefuseRefundSubmitClickListener(this));
        // Keeping the watcher in a field lets onDestroy remove exactly the instance added here.
        this.refundReasonView.getReasonEditText().addTextChangedListener(this.reasonTextWatcher);
    }

    private void initData() {
        this.refundReasonModel = new RefuseRefundReasonModel(this);
        this.refundReasonModel.registerTask();
        // registerTask runs before the order id is set; the id is null if the intent has no
        // "order_id" extra.
        this.refundReasonModel.setOrderId(getIntent().getStringExtra("order_id"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.refundReasonView.getReasonEditText().removeTextChangedListener(this.reasonTextWatcher);
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.refundReasonView.changeSkinType(i);
    }
}
