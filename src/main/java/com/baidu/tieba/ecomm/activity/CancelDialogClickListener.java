package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.dialog.DialogBuilder;

/** A dialog's cancel button: closes the dialog, nothing else. */
class CancelDialogClickListener implements DialogBuilder.OnDialogClickListener {
    CancelDialogClickListener(EcommOrderDetailActivity activity) {
    }

    @Override
    public void onClick(DialogBuilder dialog) {
        dialog.dismiss();
    }
}
