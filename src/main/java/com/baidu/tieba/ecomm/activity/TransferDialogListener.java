/*
 * Runs when the transfer dialog's confirm button is pressed and starts the refund transfer through
 * the detail activity's submitTransfer.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.dialog.DialogBuilder;

/** Confirmed: the seller transfers the money back. */
class TransferDialogListener implements DialogBuilder.OnDialogClickListener {
    private final EcommRefundInfoDetailActivity activity;

    TransferDialogListener(EcommRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogBuilder dialog) {
        this.activity.submitTransfer();
    }
}
