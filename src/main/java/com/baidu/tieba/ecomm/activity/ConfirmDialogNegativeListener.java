package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.dialog.DialogBuilder;

/** The cancel button: closes the dialog, nothing else happens. */
class ConfirmDialogNegativeListener implements DialogBuilder.OnDialogClickListener {
    ConfirmDialogNegativeListener(EcommRefundInfoDetailActivity activity) {
    }

    @Override
    public void onClick(DialogBuilder dialog) {
        dialog.dismiss();
    }
}
