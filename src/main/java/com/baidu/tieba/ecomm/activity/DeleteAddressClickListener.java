/*
 * Shows the address edit view's confirm dialog on click; this listener sends no delete request
 * itself.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

/** Delete asks first. */
class DeleteAddressClickListener implements View.OnClickListener {
    private final EditAddressActivity mActivity;

    DeleteAddressClickListener(EditAddressActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.mActivity.addressEditView.getConfirmDialog().show();
    }
}
