package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.data.RefundDataPrepareData;
import com.baidu.tieba.ecomm.model.RefundInfoEditModel;

/** The refund form's options arrived: show the form, or the failure with a retry. */
class RefundEditDataCallback implements RefundInfoEditModel.Callback {
    private final EcommRefundInfoEditActivity activity;

    RefundEditDataCallback(EcommRefundInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(RefundDataPrepareData data, String errorString) {
        if (data != null) {
            this.activity.editView.showContent();
        } else {
            this.activity.editView.showError(errorString);
        }
    }
}
