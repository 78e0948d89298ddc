/*
 * On the confirm click it only calls submitAgreeRefund; unlike CancelDialogClickListener, it does
 * not dismiss the dialog itself.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.dialog.DialogBuilder;

/** Confirmed: the seller agrees to the refund. */
class AgreeRefundDialogListener implements DialogBuilder.OnDialogClickListener {
    private final EcommRefundInfoDetailActivity activity;

    AgreeRefundDialogListener(EcommRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogBuilder dialog) {
        this.activity.submitAgreeRefund();
    }
}
