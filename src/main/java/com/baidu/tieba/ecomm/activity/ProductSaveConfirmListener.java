package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tieba.R;

/** Leaving the upload with "save": the licences go up now, or the first one still missing is named. */
class ProductSaveConfirmListener implements DialogBuilder.OnDialogClickListener {
    private final ProductQualificationUploadActivity activity;

    ProductSaveConfirmListener(ProductQualificationUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogBuilder dialog) {
        dialog.dismiss();
        if (this.activity.isAllImagesChosen()) {
            this.activity.uploadImages();
        } else {
            this.activity.showToast(this.activity.getString(R.string.ecomm_qualification_upload_missing, this.activity.getNextLicenseTitle()));
        }
    }
}
