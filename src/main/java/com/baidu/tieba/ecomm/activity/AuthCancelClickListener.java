/*
 * Finishes the verification activity on click, without sending any request.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

/** Leaves the verification. */
class AuthCancelClickListener implements View.OnClickListener {
    private final EcommSellerAuthStatusActivity activity;

    AuthCancelClickListener(EcommSellerAuthStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
