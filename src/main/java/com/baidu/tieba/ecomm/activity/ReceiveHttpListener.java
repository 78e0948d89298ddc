package com.baidu.tieba.ecomm.activity;

/** 1003172: the buyer confirmed receipt; the order, now done, is shown again. */
class ReceiveHttpListener extends OrderActionHttpListener {
    ReceiveHttpListener(EcommOrderDetailActivity activity, int cmd, boolean selfListener) {
        super(activity, cmd, selfListener);
    }
}
