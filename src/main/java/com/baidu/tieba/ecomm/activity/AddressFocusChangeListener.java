package com.baidu.tieba.ecomm.activity;

import android.view.View;

/** Going to the street field before a region is picked opens the region picker first. */
class AddressFocusChangeListener implements View.OnFocusChangeListener {
    private final EditAddressActivity mActivity;

    AddressFocusChangeListener(EditAddressActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && (this.mActivity.mProvince == null || this.mActivity.mProvince.isEmpty())
                && this.mActivity.addressEditView.getAreaPickerDialog().hasData()) {
            this.mActivity.addressEditView.getAreaPickerDialog().show();
        }
    }
}
