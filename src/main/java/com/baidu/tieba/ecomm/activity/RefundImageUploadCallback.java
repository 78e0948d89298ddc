package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.model.ImageUploader;

/** The refund images went up: submit the refund with them and the description, or say the upload failed. */
class RefundImageUploadCallback implements ImageUploader.Callback {
    private final EcommRefundInfoEditActivity activity;
    private final String description;

    RefundImageUploadCallback(EcommRefundInfoEditActivity activity, String description) {
        this.activity = activity;
        this.description = description;
    }

    @Override
    public void onUploaded(boolean success) {
        if (success) {
            this.activity.submitRefundRequest(this.description, this.activity.buildImagesJson());
        } else {
            this.activity.closeLoadingDialog();
            this.activity.showToast(R.string.ecomm_refund_upload_error);
        }
    }
}
