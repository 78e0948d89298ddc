/*
 * Single click handler for the order confirm screen; it tells the controls apart by comparing the
 * clicked view with the activity's fields.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.View;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.AddressManagerActivityConfig;
import com.baidu.tbadk.core.atomData.EditAddressActivityConfig;

/** The confirm screen's controls: count minus and plus, submit, and the address (choose another). */
class EnsureOrderClickListener implements View.OnClickListener {
    private final EcommEnsureOrderActivity mActivity;

    EnsureOrderClickListener(EcommEnsureOrderActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        EcommEnsureOrderActivity a = this.mActivity;
        // Without loaded order data, every control is ignored.
        if (a.orderData == null) {
            return;
        }
        // Reads the count from the number field; text that does not parse reads as 0.
        long count = EnsureOrderNumberWatcher.count(a);
        // Minus needs a count above 1 and plus needs a count below maxUnitCount. With a limit of
        // 5, plus at 5 and minus at 1 do nothing; only the field's text is changed here.
        if (v == a.numberReduce && count > 1) {
            a.numberEditor.setText(String.valueOf(count - 1));
        } else if (v == a.numberPlus && count < a.maxUnitCount) {
            a.numberEditor.setText(String.valueOf(count + 1));
        } else if (v == a.goAccount) {
            a.submitOrder();
        } else if (v == a.addressContainer) {
            a.sendMessage(new CustomMessage<>(2002001, new AddressManagerActivityConfig(a, EditAddressActivityConfig.OPERATION_TYPE_CHOOSE)));
        }
    }
}
