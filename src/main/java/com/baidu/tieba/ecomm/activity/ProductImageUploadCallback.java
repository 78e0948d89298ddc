/*
 * Ties an upload callback to one slot index, so each licence picture's result reaches
 * onImageUploaded together with the slot it came from.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.controller.CertifyImageUploader;
import com.baidu.tieba.ecomm.data.SellerCertifyData;

/** Hands one licence picture's upload result to its slot. */
class ProductImageUploadCallback implements CertifyImageUploader.Callback {
    private final ProductQualificationUploadActivity activity;
    /**
     * Fixed at construction, so each slot needs its own callback instance.
     */
    private final int index;

    ProductImageUploadCallback(ProductQualificationUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onUploaded(int errorNo, String errorStr, SellerCertifyData.SellerCertifyImageData data) {
        this.activity.onImageUploaded(this.index, errorNo, errorStr, data);
    }
}
