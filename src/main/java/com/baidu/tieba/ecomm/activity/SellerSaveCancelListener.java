package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.dialog.DialogBuilder;

/** Leaving the form without saving: the draft stays as it was. */
class SellerSaveCancelListener implements DialogBuilder.OnDialogClickListener {
    private final SellerCertificationActivity activity;

    SellerSaveCancelListener(SellerCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogBuilder dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}
