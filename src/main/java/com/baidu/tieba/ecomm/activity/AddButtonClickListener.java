/*
 * Sends 2002001 from the address manager with an edit-address config in add mode, which carries no
 * address fields. A saved address later reaches the list through 2001423, which
 * AddressChangeListener hears.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.EditAddressActivityConfig;

/** Opens an empty address form. */
class AddButtonClickListener implements View.OnClickListener {
    private final AddressManagerActivity mActivity;

    AddButtonClickListener(AddressManagerActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.mActivity.sendMessage(new CustomMessage<>(2002001, new EditAddressActivityConfig(this.mActivity, EditAddressActivityConfig.OPERATION_TYPE_ADD)));
    }
}
