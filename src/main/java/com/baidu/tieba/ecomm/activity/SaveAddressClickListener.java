/*
 * Checks the address form field by field in a fixed order and stops at the first failure with that
 * field's toast. When every check passes, it records the phone, builds the full address text and
 * shows a waiting dialog. It then passes every field to the address model.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.tbadk.core.atomData.EditAddressActivityConfig;
import com.baidu.tieba.R;

/**
 * Saves the form. Refused with a word when the consignee is empty, the phone has fewer than 7
 * digits, or the region or the street is missing. The address sent is region and street.
 */
class SaveAddressClickListener implements View.OnClickListener {
    static final int MIN_PHONE_LENGTH = 7;
    private final EditAddressActivity mActivity;

    SaveAddressClickListener(EditAddressActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        EditAddressActivity a = this.mActivity;
        String name = a.addressEditView.getName();
        String phone = a.addressEditView.getPhoneNum();
        String street = a.addressEditView.getStreet();
        if (name.isEmpty()) {
            a.showToast(R.string.ecomm_address_name_empty);
        } else if (phone.length() < MIN_PHONE_LENGTH || !phone.matches("[0-9]+")) {
            a.showToast(R.string.ecomm_address_phone_error);
        } else if (a.mProvince == null || a.mProvince.isEmpty()) {
            a.showToast(R.string.ecomm_address_region_empty);
        } else if (street.isEmpty()) {
            a.showToast(R.string.ecomm_address_street_empty);
        } else {
            a.phoneNum = phone;
            // The city is left out when it equals the province: province P, city P, county C,
            // street S gives PCS, and with city Q it gives PQCS.
            String address = a.mProvince + (a.mCity.equals(a.mProvince) ? "" : a.mCity) + a.county + street;
            a.addressEditView.showLoadingDialog(a.getString(R.string.Waiting));
            // Only an edit sends the existing address id; any other operation sends an empty id.
            a.addressModel.saveAddress(a.operationType == EditAddressActivityConfig.OPERATION_TYPE_EDIT ? a.addressId : "", name, phone, a.mProvince, a.mCity, a.county, street, a.mCityCode,
                    address, a.addressEditView.getZipCode(), a.isDefault);
        }
    }
}
