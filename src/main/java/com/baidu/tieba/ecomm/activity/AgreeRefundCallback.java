package com.baidu.tieba.ecomm.activity;

/** The seller's agreement went through (or not). */
class AgreeRefundCallback extends RefundActionCallback {
    AgreeRefundCallback(EcommRefundInfoDetailActivity activity) {
        super(activity);
    }
}
