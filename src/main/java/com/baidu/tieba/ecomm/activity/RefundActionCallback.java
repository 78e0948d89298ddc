package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.coreExtra.message.TaggedMessageData;
import com.baidu.tieba.ecomm.model.RefundActionModel;

/**
 * The seller's answer went through: the order's pages reload (2001426, tag 22) and this one shows
 * the refund anew; a refusal by the server shows its message.
 */
class RefundActionCallback implements RefundActionModel.Callback {
    private final EcommRefundInfoDetailActivity activity;

    RefundActionCallback(EcommRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(boolean success, String errorString) {
        this.activity.closeLoadingDialog();
        if (!success) {
            this.activity.showToast(errorString);
            return;
        }
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2001426, new TaggedMessageData(RefreshOrderListener.TAG_ORDER_CHANGED, this.activity.mOrderId)));
        this.activity.onNetRefreshButtonClicked();
    }
}
