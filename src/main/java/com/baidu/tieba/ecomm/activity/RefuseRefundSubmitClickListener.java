/*
 * Guards the refusal submit button: it reads the reason kept by the text watcher, rejects an empty
 * one with a toast, and otherwise shows a loading dialog and asks the model to submit.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.tieba.R;

/** Submit: an empty reason is refused, else the refusal is sent. */
class RefuseRefundSubmitClickListener implements View.OnClickListener {
    private final EcommSellerRefuseRefundReasonActivity activity;

    RefuseRefundSubmitClickListener(EcommSellerRefuseRefundReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.refundReasonModel.getReason().isEmpty()) {
            this.activity.showToast(R.string.ecomm_refund_refuse_empty);
            return;
        }
        // The dialog shown here is closed by the refusal response listener, whether the server
        // accepts or refuses.
        this.activity.showLoadingDialog(this.activity.getString(R.string.ecomm_express_submiting));
        this.activity.refundReasonModel.submit();
    }
}
