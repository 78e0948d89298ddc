package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.tbadk.core.atomData.EcommSellerAuthStatusActivityConfig;
import com.baidu.tieba.R;

/**
 * The step's main button: on the phone step it sends the code for checking, after a refusal it
 * starts the verification again, on the other steps it closes the screen.
 */
class AuthNextClickListener implements View.OnClickListener {
    private final EcommSellerAuthStatusActivity activity;

    AuthNextClickListener(EcommSellerAuthStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int step = this.activity.authView.getAuthStep();
        if (step == EcommSellerAuthStatusActivityConfig.STATUS_START) {
            String code = this.activity.authView.getCode();
            if (code.length() == 0) {
                this.activity.showToast(R.string.ecomm_seller_auth_code_empty);
                return;
            }
            this.activity.authModel.submitPhoneCode(this.activity.authView.getPhone(), code);
        } else if (step == EcommSellerAuthStatusActivityConfig.STATUS_FAIL) {
            this.activity.showAuthStep(EcommSellerAuthStatusActivityConfig.STATUS_START, "");
        } else {
            this.activity.finish();
        }
    }
}
