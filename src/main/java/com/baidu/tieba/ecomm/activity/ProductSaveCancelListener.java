/*
 * Negative button of the save dialog on the qualification upload page. It dismisses the dialog
 * first, then finishes the activity.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.dialog.DialogBuilder;

/** Leaving the upload without saving: nothing is sent. */
class ProductSaveCancelListener implements DialogBuilder.OnDialogClickListener {
    private final ProductQualificationUploadActivity activity;

    ProductSaveCancelListener(ProductQualificationUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogBuilder dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}
