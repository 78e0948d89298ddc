package com.baidu.tieba.ecomm.activity;

/** The seller's transfer of the money went through (or not). */
class TransferCallback extends RefundActionCallback {
    TransferCallback(EcommRefundInfoDetailActivity activity) {
        super(activity);
    }
}
