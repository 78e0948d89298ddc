/*
 * Handles the HTTP response to the fee edit request for the fee edit screen: submit is re-enabled,
 * then the screen either finishes or toasts the error.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tieba.R;

/** The fee change's answer: closes the screen when it took, else says why. */
class EditFeeResponseListener extends HttpMessageListener {
    private final EcommOrderEditFeeActivity mActivity;

    EditFeeResponseListener(EcommOrderEditFeeActivity activity, int cmd) {
        super(cmd);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        // Re-enabled before anything else, so a failed attempt can be retried.
        this.mActivity.submitButton.setEnabled(true);
        if (message.getError() != 0) {
            // An empty server error text falls back to the generic network error string.
            this.mActivity.showToast(StringUtils.isNull(message.getErrorString()) ? this.mActivity.getString(R.string.neterror) : message.getErrorString());
            return;
        }
        this.mActivity.finish();
    }
}
