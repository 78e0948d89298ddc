/*
 * Copies the four picked values into the form activity's fields and shows province, city and
 * county in the form.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.view.EditAddressView;

/** The picked region becomes the form's province, city, county and city code. */
class AreaSelectedListener implements EditAddressView.AreaPickerDialog.OnSelectedListener {
    private final EditAddressActivity mActivity;

    AreaSelectedListener(EditAddressActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onSelected(String province, String city, String county, String cityCode) {
        // A set province is what AddressFocusChangeListener checks, so once a region is picked,
        // focusing the street field no longer opens the picker. The city code is stored but not
        // displayed.
        this.mActivity.mProvince = province;
        this.mActivity.mCity = city;
        this.mActivity.county = county;
        this.mActivity.mCityCode = cityCode;
        this.mActivity.addressEditView.setRegion(province, city, county);
    }
}
