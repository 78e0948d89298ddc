/*
 * Stores the picked refund type on the edit activity and mirrors it into the form view; the
 * option's position is ignored and only its text is kept.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.view.OptionPickerDialog;

/** The refund type picked. */
class RefundTypeSelectListener implements OptionPickerDialog.OnSelectListener {
    private final EcommRefundInfoEditActivity activity;

    RefundTypeSelectListener(EcommRefundInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, String value) {
        this.activity.selectedRefundType = value;
        this.activity.editView.setRefundType(value);
    }
}
