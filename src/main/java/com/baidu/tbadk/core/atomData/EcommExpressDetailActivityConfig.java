package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EcommExpressDetailActivityConfig extends IntentConfig {
    public static final String KEY_ORDER_ID = "order_id";

    /**
     * orderId goes in under the literal "order_id", which must match KEY_ORDER_ID.
     */
    public EcommExpressDetailActivityConfig(Context context, String orderId) {
        super(context);
        getIntent().putExtra("order_id", orderId);
    }
}
