/*
 * Watches the fee field and sets the submit button's state after every edit; the before-change and
 * on-change callbacks do nothing.
 */
package com.baidu.tieba.ecomm.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The submit button works only while the fee field holds something. */
class EditFeeTextWatcher implements TextWatcher {
    private final EcommOrderEditFeeActivity mActivity;

    EditFeeTextWatcher(EcommOrderEditFeeActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so a field of only spaces keeps submit off, while "0" or
        // "abc" still enable it.
        this.mActivity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
