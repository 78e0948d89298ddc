/*
 * Handles the response to the reminder to ship by overriding the shared order-action listener's
 * onDone to show a reminded toast.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.R;

/** 1003118: the seller was reminded to ship. */
class RemindHttpListener extends OrderActionHttpListener {
    RemindHttpListener(EcommOrderDetailActivity activity, int cmd, boolean selfListener) {
        super(activity, cmd, selfListener);
    }

    @Override
    void onDone() {
        this.mActivity.showToast(R.string.ecomm_order_detail_remind_done);
    }
}
