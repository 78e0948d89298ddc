package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Carries only the order id, under the literal "order_id".
 */
public class EcommRefundInfoEditActivityConfig extends IntentConfig {
    public static final String KEY_ORDER_ID = "order_id";

    public EcommRefundInfoEditActivityConfig(Context context, String orderId) {
        super(context);
        getIntent().putExtra("order_id", orderId);
    }
}
