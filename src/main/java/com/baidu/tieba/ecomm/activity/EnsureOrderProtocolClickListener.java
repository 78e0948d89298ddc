/*
 * Opens a web view screen titled with the agreement string and loading the fixed address in
 * PROTOCOL_URL, posted as custom message 2002001.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.TbWebViewActivityConfig;
import com.baidu.tieba.R;

/** The agreement's text opens the agreement's page. */
class EnsureOrderProtocolClickListener implements View.OnClickListener {
    /**
     * The constant is package-visible, so other classes in this package can reach the same
     * address.
     */
    static final String PROTOCOL_URL = "http://forum.example/mo/q/ecomm/protocol";
    private final EcommEnsureOrderActivity mActivity;

    EnsureOrderProtocolClickListener(EcommEnsureOrderActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.mActivity.sendMessage(new CustomMessage<>(2002001, new TbWebViewActivityConfig(this.mActivity, this.mActivity.getString(R.string.ecomm_submit_order_protocol), PROTOCOL_URL, true)));
    }
}
