package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tieba.R;

/**
 * The answer to a change the order detail asked for: when it took, the order is loaded again (or
 * the next step runs); when it did not, the server's reason is shown.
 */
abstract class OrderActionHttpListener extends HttpMessageListener {
    final EcommOrderDetailActivity mActivity;

    OrderActionHttpListener(EcommOrderDetailActivity activity, int cmd, boolean selfListener) {
        super(cmd, selfListener);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        this.mActivity.closeLoadingDialog();
        if (message.getError() != 0) {
            this.mActivity.showToast(StringUtils.isNull(message.getErrorString()) ? this.mActivity.getString(R.string.neterror) : message.getErrorString());
            return;
        }
        onDone();
    }

    /** The change took. */
    void onDone() {
        this.mActivity.initData();
    }
}
