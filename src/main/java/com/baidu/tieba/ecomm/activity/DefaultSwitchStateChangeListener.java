package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.tbadk.core.atomData.EditAddressActivityConfig;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.view.EditAddressView;

/** The default switch: a saved address turned on becomes the default at once; a new one takes it when saved. */
class DefaultSwitchStateChangeListener implements EditAddressView.DefaultSwitch.OnSwitchStateChangeListener {
    private final EditAddressActivity mActivity;

    DefaultSwitchStateChangeListener(EditAddressActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onSwitchStateChange(View view, boolean isOn) {
        this.mActivity.isDefault = isOn;
        if (isOn && this.mActivity.operationType == EditAddressActivityConfig.OPERATION_TYPE_EDIT) {
            this.mActivity.addressEditView.showLoadingDialog(this.mActivity.getString(R.string.Waiting));
            this.mActivity.addressModel.setDefaultAddress(this.mActivity.addressId);
        }
    }
}
