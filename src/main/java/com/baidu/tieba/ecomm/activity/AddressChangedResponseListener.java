package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tieba.R;

/**
 * The answer to a change of the user's addresses: when it took, every page showing addresses
 * hears 2001423 (no address: reload) and the form closes when it is done with; else the server's
 * reason shows.
 */
abstract class AddressChangedResponseListener extends HttpMessageListener {
    final EditAddressActivity mActivity;
    private final boolean mCloses;

    AddressChangedResponseListener(EditAddressActivity activity, int cmd, boolean closes) {
        super(cmd, true);
        this.mActivity = activity;
        this.mCloses = closes;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        this.mActivity.addressEditView.closeLoadingDialog();
        if (message.getError() != 0) {
            this.mActivity.showToast(StringUtils.isNull(message.getErrorString()) ? this.mActivity.getString(R.string.neterror) : message.getErrorString());
            return;
        }
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<Object>(2001423, null));
        if (this.mCloses) {
            this.mActivity.finish();
        }
    }
}
