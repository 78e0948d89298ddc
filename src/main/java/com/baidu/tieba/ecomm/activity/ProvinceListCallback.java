/*
 * Receives the region list load result for the address form, closes its loading dialog and hands
 * the list to the area picker dialog, toasting a network error when nothing came.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.base.LoadDataCallback;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ProvinceListData;

/** The region list came (or not): the region picker gets it. */
class ProvinceListCallback implements LoadDataCallback {
    private final EditAddressActivity mActivity;

    ProvinceListCallback(EditAddressActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onLoaded(Object data) {
        this.mActivity.addressEditView.closeLoadingDialog();
        if (data == null) {
            this.mActivity.showToast(R.string.neterror);
        }
        this.mActivity.addressEditView.getAreaPickerDialog().setData((ProvinceListData) data);
    }
}
