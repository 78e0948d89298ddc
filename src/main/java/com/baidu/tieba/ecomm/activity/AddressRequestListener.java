/*
 * Handles each reply for the address list. On success it replaces the activity's addresses with
 * the server's list; on failure it shows the error and keeps the old list. Both branches call
 * setData, so the view is refreshed after every reply.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.message.AddressListResponseMessage;

/** 1003107: the user's addresses fill the list; a failure says why. */
class AddressRequestListener extends HttpMessageListener {
    private final AddressManagerActivity mActivity;

    AddressRequestListener(AddressManagerActivity activity, int cmd) {
        super(cmd, true);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        AddressListResponseMessage reply = (AddressListResponseMessage) message;
        // Either a transport error or a nonzero server error code fails the load.
        if (reply.getError() != 0 || reply.getErrCode() != 0) {
            // An empty error string falls back to the neterror text.
            this.mActivity.showToast(StringUtils.isNull(reply.getErrorString()) ? this.mActivity.getString(R.string.neterror) : reply.getErrorString());
            // The previous addresses are shown again unchanged.
            this.mActivity.addressView.setData(this.mActivity.addresses);
            return;
        }
        // Clearing and refilling in place keeps the same list object, which
        // AddressItemClickListener reads by position.
        this.mActivity.addresses.clear();
        this.mActivity.addresses.addAll(reply.getData().getAddressList());
        this.mActivity.addressView.setData(this.mActivity.addresses);
    }
}
