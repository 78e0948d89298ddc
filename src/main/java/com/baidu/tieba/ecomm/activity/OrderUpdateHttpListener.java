package com.baidu.tieba.ecomm.activity;

/** 1003117: the order was cancelled (or closed by the seller); it is shown again. */
class OrderUpdateHttpListener extends OrderActionHttpListener {
    OrderUpdateHttpListener(EcommOrderDetailActivity activity, int cmd, boolean selfListener) {
        super(activity, cmd, selfListener);
    }
}
