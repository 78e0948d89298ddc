package com.baidu.tieba.ecomm.activity;

import android.app.Activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.coreExtra.message.TaggedMessageData;
import com.baidu.tieba.ecomm.model.ExpressSubmitModel;
import com.baidu.tieba.ecomm.model.RefundSubmitModel;

/**
 * A form of an order was sent (a waybill or a refund): on success the done message shows, the
 * order's pages reload (2001426, tag 22) and the form closes; else the server's message shows.
 */
class OrderFormSubmitCallback implements ExpressSubmitModel.Callback, RefundSubmitModel.Callback {
    private final BaseActivity<?> activity;
    private final String orderId;
    private final int doneMessage;

    OrderFormSubmitCallback(BaseActivity<?> activity, String orderId, int doneMessage) {
        this.activity = activity;
        this.orderId = orderId;
        this.doneMessage = doneMessage;
    }

    @Override
    public void onSubmitted(boolean success, String errorString) {
        this.activity.closeLoadingDialog();
        if (!success) {
            this.activity.showToast(errorString);
            return;
        }
        this.activity.showToast(this.doneMessage);
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2001426, new TaggedMessageData(RefreshOrderListener.TAG_ORDER_CHANGED, this.orderId)));
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
