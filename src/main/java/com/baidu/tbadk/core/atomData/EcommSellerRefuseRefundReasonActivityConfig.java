package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EcommSellerRefuseRefundReasonActivityConfig extends IntentConfig {
    public static final String ORDER_ID = "order_id";

    /**
     * Carries the order id and starts for a result with the caller's request code.
     */
    public EcommSellerRefuseRefundReasonActivityConfig(Context context, String orderId, int requestCode) {
        super(context);
        getIntent().putExtra("order_id", orderId);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
