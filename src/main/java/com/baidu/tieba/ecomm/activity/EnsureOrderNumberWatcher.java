package com.baidu.tieba.ecomm.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the count within 1 and the product's limit (a count past the limit becomes the limit, an
 * empty or zero one becomes 1) and refreshes the totals.
 */
class EnsureOrderNumberWatcher implements TextWatcher {
    private final EcommEnsureOrderActivity mActivity;

    EnsureOrderNumberWatcher(EcommEnsureOrderActivity activity) {
        this.mActivity = activity;
    }

    static long count(EcommEnsureOrderActivity activity) {
        try {
            return Long.parseLong(activity.numberEditor.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        long count = count(this.mActivity);
        long limited = Math.max(1, Math.min(count, this.mActivity.maxUnitCount));
        if (limited != count && s.length() > 0) {
            this.mActivity.numberEditor.setText(String.valueOf(limited));
            this.mActivity.numberEditor.setSelection(this.mActivity.numberEditor.getText().length());
            return;
        }
        this.mActivity.updateTotal(limited);
    }
}
