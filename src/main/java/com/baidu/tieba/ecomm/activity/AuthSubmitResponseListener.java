/*
 * Handles the reply to the code request. Success starts the code button's countdown and confirms
 * with a toast; failure re-enables the button and shows the server's message.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.R;

/** Hears whether the phone code was sent (1003129): the code button then counts down, or the refusal shows. */
class AuthSubmitResponseListener extends HttpMessageListener {
    private final EcommSellerAuthStatusActivity activity;

    AuthSubmitResponseListener(EcommSellerAuthStatusActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        if (message.getError() != 0) {
            // AuthCodeClickListener disabled this button before sending, so it is enabled again to
            // allow another try.
            this.activity.authView.enableCodeButton();
            this.activity.showToast(message.getErrorString());
            return;
        }
        this.activity.authView.startCodeCountdown();
        this.activity.showToast(R.string.ecomm_seller_auth_code_sent);
    }
}
