/*
 * Handles the seller-status reply. The loading view is hidden and the buttons are bound first. A
 * failure or an unexpected reply type shows the load error. Otherwise the step chosen by
 * getAuthStep is shown, with the server's reason.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.data.SellerAuthStatusData;
import com.baidu.tieba.ecomm.message.ResponseGetSellerInfoMessage;

/** Hears the seller's state (1003111) and shows the step it stands at; a failed load offers a reload. */
class AuthStatusResponseListener extends HttpMessageListener {
    private final EcommSellerAuthStatusActivity activity;

    AuthStatusResponseListener(EcommSellerAuthStatusActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        // These run before the checks, so both success and failure leave the screen with no
        // spinner and working buttons.
        this.activity.hideLoadingView(this.activity.authView.getContentView());
        this.activity.bindAuthButtons();
        // A reply of any other class also counts as a failure, so the cast below only meets
        // ResponseGetSellerInfoMessage.
        if (!(message instanceof ResponseGetSellerInfoMessage) || message.getError() != 0) {
            this.activity.authView.showLoadError(message.getErrorString());
            return;
        }
        SellerAuthStatusData data = ((ResponseGetSellerInfoMessage) message).getSellerInfoData();
        // Null data is still passed to getAuthStep, and the reason shown is then empty.
        this.activity.showAuthStep(this.activity.getAuthStep(data), data == null ? "" : data.getReason());
    }
}
