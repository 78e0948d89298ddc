/*
 * Handles a saved address through the shared address-changed handling, passing true where the
 * set-default listener passes false.
 */
package com.baidu.tieba.ecomm.activity;

/** 1003108, the address was saved. */
class SaveAddressResponseListener extends AddressChangedResponseListener {
    SaveAddressResponseListener(EditAddressActivity activity, int cmd) {
        super(activity, cmd, true);
    }
}
