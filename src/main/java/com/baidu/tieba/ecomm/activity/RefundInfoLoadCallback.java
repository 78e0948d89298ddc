/*
 * Routes the refund detail load result to the detail view: a non-null result fills it, and a null
 * one puts the view in its error state with the model's error string.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.data.RefundDetailData;
import com.baidu.tieba.ecomm.model.RefundInfoDetailModel;

/** The refund arrived: show it, or the failure with a retry. */
class RefundInfoLoadCallback implements RefundInfoDetailModel.Callback {
    private final EcommRefundInfoDetailActivity activity;

    RefundInfoLoadCallback(EcommRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(RefundDetailData data, String errorString) {
        // The data's presence, not the error string, decides which branch runs.
        if (data != null) {
            this.activity.refundView.setData(data);
        } else {
            this.activity.refundView.showError(errorString);
        }
    }
}
