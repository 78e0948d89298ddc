/*
 * Shows the loading view and asks the model for the seller's status again.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

/** Loads the seller's state again after a failed load. */
class AuthRetryClickListener implements View.OnClickListener {
    private final EcommSellerAuthStatusActivity activity;

    AuthRetryClickListener(EcommSellerAuthStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The loading view goes up before the request; AuthStatusResponseListener hides it when
        // the reply arrives.
        this.activity.showLoadingView(this.activity.authView.getContentView());
        this.activity.authModel.loadAuthStatus();
    }
}
