/*
 * Stores the picked return type on the edit activity and mirrors it into the form view; the
 * option's position is ignored and only its text is kept.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.view.OptionPickerDialog;

/** The return type picked. */
class ReturnTypeSelectListener implements OptionPickerDialog.OnSelectListener {
    private final EcommRefundInfoEditActivity activity;

    ReturnTypeSelectListener(EcommRefundInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, String value) {
        this.activity.selectedReturnType = value;
        this.activity.editView.setReturnType(value);
    }
}
