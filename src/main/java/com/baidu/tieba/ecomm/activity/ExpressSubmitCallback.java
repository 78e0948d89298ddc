package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.coreExtra.message.TaggedMessageData;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.model.ExpressSubmitModel;

/** The waybill was sent: the order's pages reload (2001426, tag 22) and the form closes; else the server's message shows. */
class ExpressSubmitCallback implements ExpressSubmitModel.Callback {
    private final ExpressEditActivity activity;

    ExpressSubmitCallback(ExpressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted(boolean success, String errorString) {
        this.activity.closeLoadingDialog();
        if (!success) {
            this.activity.showToast(errorString);
            return;
        }
        this.activity.showToast(R.string.ecomm_express_submit_success);
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2001426, new TaggedMessageData(22, this.activity.orderId)));
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
