/*
 * Opens the form in edit mode with every field of the tapped row's address, including its id and
 * default flag.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.EditAddressActivityConfig;
import com.baidu.tieba.ecomm.data.Address;

/** A row of the list opens its address in the form, to change or delete it. */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
    private final AddressManagerActivity mActivity;

    AddressItemClickListener(AddressManagerActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes addresses directly. This holds because AddressRequestListener
        // always hands that same list to the view.
        Address a = this.mActivity.addresses.get(position);
        this.mActivity.sendMessage(new CustomMessage<>(2002001, new EditAddressActivityConfig(this.mActivity, EditAddressActivityConfig.OPERATION_TYPE_EDIT,
                a.getId(), a.getName(), a.getPhoneNum(), a.getProvince(), a.getCity(), a.getCounty(), a.getStreet(), a.getCityCode(), a.getAddress(),
                a.getZipCode(), a.isDefault())));
    }
}
