package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EcommExpressEditActivityConfig extends IntentConfig {
    public static final int ECOMM_BUYER = 1;
    public static final int ECOMM_SELLER = 0;
    public static final String IDENTITY_STATUS = "identity_status";
    /**
     * This key is "intent_order_id", not the "order_id" used by the sibling configs, so the opened
     * screen has to read it through this constant.
     */
    public static final String ORDER_ID = "intent_order_id";

    public EcommExpressEditActivityConfig(Context context, String orderId, int identityStatus) {
        super(context);
        getIntent().putExtra(ORDER_ID, orderId);
        getIntent().putExtra(IDENTITY_STATUS, identityStatus);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
