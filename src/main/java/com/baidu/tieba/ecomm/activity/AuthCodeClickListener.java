package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.tieba.R;

/** Asks the server to send a code to the phone typed in; a number that is not 11 digits is refused. */
class AuthCodeClickListener implements View.OnClickListener {
    private final EcommSellerAuthStatusActivity activity;

    AuthCodeClickListener(EcommSellerAuthStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = this.activity.authView.getPhone();
        if (!phone.matches("1\\d{10}")) {
            this.activity.showToast(R.string.ecomm_seller_auth_phone_invalid);
            return;
        }
        this.activity.authView.disableCodeButton();
        this.activity.authModel.requestPhoneCode(phone);
    }
}
