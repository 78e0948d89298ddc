/*
 * Opens the area picker from the region row, but only once the picker has data; a tap before the
 * region list arrives does nothing.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

/** The region line opens the region picker. */
class RegionClickListener implements View.OnClickListener {
    private final EditAddressActivity mActivity;

    RegionClickListener(EditAddressActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.mActivity.addressEditView.getAreaPickerDialog().hasData()) {
            this.mActivity.addressEditView.getAreaPickerDialog().show();
        }
    }
}
