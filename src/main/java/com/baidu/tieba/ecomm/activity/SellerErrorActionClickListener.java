/*
 * Handles the error page's one button. For the two listed error codes it first sends message
 * 2002001 carrying a seller auth status config, and then it finishes the page in every case, so
 * any other code simply closes it.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.EcommSellerAuthStatusActivityConfig;

/** The error page's button: for 290304 / 290305 it opens the seller verification, then the page closes. */
class SellerErrorActionClickListener implements View.OnClickListener {
    private final EcommSellerErrorActivity activity;
    private final int errorCode;

    SellerErrorActionClickListener(EcommSellerErrorActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(View v) {
        if (this.errorCode == 290304 || this.errorCode == 290305) {
            this.activity.sendMessage(new CustomMessage<>(2002001, new EcommSellerAuthStatusActivityConfig(this.activity.getPageContext().getPageActivity())));
        }
        this.activity.finish();
    }
}
