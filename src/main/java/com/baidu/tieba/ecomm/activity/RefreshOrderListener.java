package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.coreExtra.message.TaggedMessageData;

/** 2001426: another screen changed an order (tag 22, the order id); this one loads it again if it shows that order. */
class RefreshOrderListener extends CustomMessageListener {
    static final int TAG_ORDER_CHANGED = 22;
    private final EcommOrderDetailActivity mActivity;

    RefreshOrderListener(EcommOrderDetailActivity activity, int cmd) {
        super(cmd);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        if (message.getData() instanceof TaggedMessageData) {
            TaggedMessageData data = (TaggedMessageData) message.getData();
            if (data.tag == TAG_ORDER_CHANGED && String.valueOf(data.data).equals(this.mActivity.mOrderId)) {
                this.mActivity.initData();
            }
        }
    }
}
