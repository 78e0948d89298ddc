/*
 * Stores the picked refund reason on the edit activity and mirrors it into the form view; the
 * option's position is ignored and only its text is kept.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.view.OptionPickerDialog;

/** The refund reason picked. */
class RefundReasonSelectListener implements OptionPickerDialog.OnSelectListener {
    private final EcommRefundInfoEditActivity activity;

    RefundReasonSelectListener(EcommRefundInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, String value) {
        this.activity.selectedReason = value;
        this.activity.editView.setReason(value);
    }
}
