package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.ecomm.message.ResponseSubmitCommodityInfoMessage;

/**
 * The save of the product form (1003133): refused, the server's reason shows; saved, the form closes with
 * the product's id as its OK result.
 */
class CommoditySaveListener extends HttpMessageListener {
    private final EcommAddCommodityActivity activity;

    CommoditySaveListener(EcommAddCommodityActivity activity, int cmd) {
        super(cmd, true);
        this.activity = activity;
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        this.activity.closeLoadingDialog();
        if (message.hasError()) {
            this.activity.showToast(message.getErrorString());
            return;
        }
        this.activity.showToast(com.baidu.tieba.R.string.ecomm_product_saved);
        android.content.Intent result = new android.content.Intent();
        result.putExtra("product_id", ((ResponseSubmitCommodityInfoMessage) message).getProductId());
        this.activity.setResult(android.app.Activity.RESULT_OK, result);
        this.activity.finish();
    }
}
