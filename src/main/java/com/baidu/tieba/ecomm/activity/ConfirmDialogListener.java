/*
 * Runs when the delete confirmation on the address edit screen is accepted: a waiting dialog is
 * shown and the model is asked to delete the address with the screen's current id.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.view.EditAddressView;

/** Confirmed: the address is deleted. */
class ConfirmDialogListener implements EditAddressView.ConfirmDialog.OnConfirmListener {
    private final EditAddressActivity mActivity;

    ConfirmDialogListener(EditAddressActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onConfirm() {
        this.mActivity.addressEditView.showLoadingDialog(this.mActivity.getString(R.string.Waiting));
        this.mActivity.addressModel.deleteAddress(this.mActivity.addressId);
    }
}
