package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.ecomm.data.Address;
import com.baidu.tieba.ecomm.view.AddressView;

/** In choosing mode the picked address goes back (2001423 with the address) and the list closes. */
class AddressSelectListener implements AddressView.OnAddressSelectListener {
    private final AddressManagerActivity mActivity;

    AddressSelectListener(AddressManagerActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onAddressSelect(Address address) {
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2001423, address));
        this.mActivity.finish();
    }
}
