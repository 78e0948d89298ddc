/*
 * Listens for a custom message and, when its payload is an Address, turns it into the order's
 * address info and refreshes the confirm screen's address.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.ecomm.data.Address;
import com.baidu.tieba.ecomm.data.EnsureOrderData;

/** 2001423 with an address: the buyer chose it in the address list; the order goes there. */
class EnsureOrderCustomMessageListener extends CustomMessageListener {
    private final EcommEnsureOrderActivity mActivity;

    EnsureOrderCustomMessageListener(EcommEnsureOrderActivity activity, int cmd) {
        super(cmd);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        // Other payload types, and any message that arrives before the order data has loaded, are
        // ignored.
        if (message.getData() instanceof Address && this.mActivity.orderData != null) {
            EnsureOrderData.AddressInfo address = new EnsureOrderData.AddressInfo((Address) message.getData());
            // The address is stored on the order data and passed to the screen, so both hold the
            // same AddressInfo object.
            this.mActivity.orderData.setAddressInfo(address);
            this.mActivity.updateAddress(address);
        }
    }
}
