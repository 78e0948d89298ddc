package com.baidu.tieba.ecomm.activity;

/** 1003172: the buyer confirmed receipt; the order, now done, is shown again. */
class RemindHttpListener extends OrderActionHttpListener {
    RemindHttpListener(EcommOrderDetailActivity activity, int cmd, boolean selfListener) {
        super(activity, cmd, selfListener);
    }
}
