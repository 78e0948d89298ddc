/*
 * Lets a refund detail dialog's confirm button dismiss the dialog and then delegate to a wrapped
 * action.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.dialog.DialogBuilder;

/** The confirm button: closes the dialog and runs the action it asked about. */
class ConfirmDialogPositiveListener implements DialogBuilder.OnDialogClickListener {
    private final EcommRefundInfoDetailActivity activity;
    private final DialogBuilder.OnDialogClickListener action;

    ConfirmDialogPositiveListener(EcommRefundInfoDetailActivity activity, DialogBuilder.OnDialogClickListener action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogBuilder dialog) {
        // The dialog is dismissed before the action runs; a null action leaves the click as a
        // plain close.
        dialog.dismiss();
        if (this.action != null) {
            this.action.onClick(dialog);
        }
    }
}
