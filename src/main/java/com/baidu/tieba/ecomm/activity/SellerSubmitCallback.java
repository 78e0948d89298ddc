/*
 * Handles the certification submit answer: it closes the loading dialog, then either shows an
 * error toast and keeps the form, or clears the saved draft, confirms, sets RESULT_OK and
 * finishes.
 */
package com.baidu.tieba.ecomm.activity;

import android.app.Activity;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.controller.SellerCertifyManager;

/**
 * The certification's answer: accepted drops the draft and closes the form with OK; refused shows
 * the server's message and keeps the form.
 */
class SellerSubmitCallback implements SellerCertifyManager.Callback {
    private final SellerCertificationActivity activity;

    SellerSubmitCallback(SellerCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted(int errorNo, String errorMsg) {
        this.activity.closeLoadingDialog();
        if (errorNo != 0) {
            // A null or empty server message falls back to the generic network error text.
            this.activity.showToast(errorMsg == null || errorMsg.length() == 0 ? this.activity.getString(R.string.neterror) : errorMsg);
            return;
        }
        // Writing an empty string clears the draft, because SellerDataLoadCallback returns early
        // on an empty value, so the next opening starts blank.
        CacheManager.getInstance().getCache("tb.ecomm", TbadkCoreApplication.getCurrentAccountName()).put("seller_certify_data", "");
        this.activity.showToast(R.string.ecomm_seller_cert_submitted);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
