package com.baidu.tieba.ecomm.activity;

/** 1003145: the order may be refunded; the refund form opens. */
class ApplyRefundHttpListener extends OrderActionHttpListener {
    ApplyRefundHttpListener(EcommOrderDetailActivity activity, int cmd, boolean selfListener) {
        super(activity, cmd, selfListener);
    }

    @Override
    void onDone() {
        this.mActivity.openRefundEdit(this.mActivity.orderData);
    }
}
