package com.baidu.tieba.ecomm.activity;

/** 1003110, the address is now the default; the form stays. */
class SetDefaultAddressResponseListener extends AddressChangedResponseListener {
    SetDefaultAddressResponseListener(EditAddressActivity activity, int cmd) {
        super(activity, cmd, false);
    }
}
