package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;

/**
 * The seller's details read for the form (1003111): a refusal (not a seller, signed out) shows
 * the server's reason.
 */
class ReadProductListener extends HttpMessageListener {
    private final EcommAddCommodityActivity activity;

    ReadProductListener(EcommAddCommodityActivity activity, int cmd) {
        super(cmd, true);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        if (message.hasError()) {
            this.activity.closeLoadingDialog();
            this.activity.showToast(message.getErrorString());
        }
    }
}
