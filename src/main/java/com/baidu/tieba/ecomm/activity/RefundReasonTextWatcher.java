/*
 * Copies the refusal reason into the activity's reason model after every edit, so the model holds
 * what the field shows when submit reads it.
 */
package com.baidu.tieba.ecomm.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the reason being typed in the model. */
class RefundReasonTextWatcher implements TextWatcher {
    private final EcommSellerRefuseRefundReasonActivity activity;

    RefundReasonTextWatcher(EcommSellerRefuseRefundReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts; TextWatcher requires the other two callbacks, which are left
        // empty.
        this.activity.refundReasonModel.setReason(s.toString());
    }
}
