/*
 * Parses the fee field of the fee edit screen and, if the text parses, sends an edit-fee request
 * for the screen's order.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.message.EcommEditFeeRequestMessage;

/** Submits the new shipping fee (yuan) of the order, when it is a number. */
class EditFeeClickListener implements View.OnClickListener {
    private final EcommOrderEditFeeActivity mActivity;

    EditFeeClickListener(EcommOrderEditFeeActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        float fee;
        try {
            // Input such as "abc" or an empty field throws here, so a toast is shown and nothing
            // is sent.
            fee = Float.parseFloat(this.mActivity.feeEditor.getText().toString().trim());
        } catch (NumberFormatException e) {
            this.mActivity.showToast(R.string.add_postage_not_decimal);
            return;
        }
        EcommEditFeeRequestMessage message = new EcommEditFeeRequestMessage();
        message.setOrderId(this.mActivity.mOrderId);
        message.setShipFee(fee);
        // Disabled while the request is pending; EditFeeResponseListener enables it again on any
        // response.
        this.mActivity.submitButton.setEnabled(false);
        this.mActivity.sendMessage(message);
    }
}
