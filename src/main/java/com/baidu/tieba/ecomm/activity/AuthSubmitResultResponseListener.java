package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.atomData.SellerCertificationActivityConfig;

/**
 * Hears the check of the phone code (1003130). A refused code shows the server's message; an
 * accepted one moves on to the certification form for that phone, whose OK result is request 25002.
 */
class AuthSubmitResultResponseListener extends HttpMessageListener {
    private final EcommSellerAuthStatusActivity activity;

    AuthSubmitResultResponseListener(EcommSellerAuthStatusActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        if (message.getError() != 0) {
            this.activity.authView.showCodeError(message.getErrorString());
            this.activity.showToast(message.getErrorString());
            return;
        }
        SellerCertificationActivityConfig config = new SellerCertificationActivityConfig(this.activity.getPageContext().getPageActivity(), 25002, this.activity.authView.getPhone());
        this.activity.sendMessage(new CustomMessage<>(2002001, config));
    }
}
