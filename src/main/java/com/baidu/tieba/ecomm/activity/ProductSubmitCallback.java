/*
 * Closes the upload screen's loading dialog when the licence submission answers, then either shows
 * an error toast and keeps the screen open, or confirms, sets RESULT_OK and finishes.
 */
package com.baidu.tieba.ecomm.activity;

import android.app.Activity;

import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.controller.ProductCertifyManager;

/** The licences' answer: accepted closes the upload with OK, so the list reloads; refused shows the message. */
class ProductSubmitCallback implements ProductCertifyManager.Callback {
    private final ProductQualificationUploadActivity activity;

    ProductSubmitCallback(ProductQualificationUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted(int errorNo, String errorMsg) {
        this.activity.closeLoadingDialog();
        if (errorNo != 0) {
            // A null or empty server message falls back to the generic network error text, so the
            // toast is never blank.
            this.activity.showToast(errorMsg == null || errorMsg.length() == 0 ? this.activity.getString(R.string.neterror) : errorMsg);
            return;
        }
        this.activity.showToast(R.string.ecomm_seller_cert_submitted);
        // The result is set before finish so the caller receives RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
