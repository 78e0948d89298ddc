/*
 * Forwards the front ID picture's upload result to the certification activity, with true as the
 * first argument so onImageUploaded can tell it from the back picture, together with the certify
 * data kept since construction.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.controller.CertifyImageUploader;
import com.baidu.tieba.ecomm.data.SellerCertifyData;

/** Hands the front picture's upload result to the form. */
class SellerFrontUploadCallback implements CertifyImageUploader.Callback {
    private final SellerCertificationActivity activity;
    private final SellerCertifyData data;

    SellerFrontUploadCallback(SellerCertificationActivity activity, SellerCertifyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onUploaded(int errorNo, String errorStr, SellerCertifyData.SellerCertifyImageData imageData) {
        this.activity.onImageUploaded(true, this.data, errorNo, errorStr, imageData);
    }
}
