/*
 * Reuses the shared address-changed response handling for the command id it is given.
 */
package com.baidu.tieba.ecomm.activity;

/** 1003109, the address was deleted. */
class DeleteAddressResponseListener extends AddressChangedResponseListener {
    DeleteAddressResponseListener(EditAddressActivity activity, int cmd) {
        super(activity, cmd, true);
    }
}
