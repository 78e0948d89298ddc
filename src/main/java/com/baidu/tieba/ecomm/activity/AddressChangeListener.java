/*
 * Registered by the address manager: it shows the loading view and asks the controller for the
 * address list again.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/** 2001423 without an address: an address was added, changed or deleted; the list loads again. */
class AddressChangeListener extends CustomMessageListener {
    private final AddressManagerActivity mActivity;

    AddressChangeListener(AddressManagerActivity activity, int cmd) {
        super(cmd);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        // Null data separates a reload from a choice, because AddressSelectListener sends the same
        // command carrying the picked address. A finishing activity skips the request.
        if (message.getData() == null && !this.mActivity.isFinishing()) {
            this.mActivity.addressView.showLoadingView();
            this.mActivity.addressController.requestAddressList();
        }
    }
}
