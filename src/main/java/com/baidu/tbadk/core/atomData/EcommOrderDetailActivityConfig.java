package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens an order's detail; with isPayDirect a buyer of an unpaid order sees the large pay button
 * in place of the button bar.
 */
public class EcommOrderDetailActivityConfig extends IntentConfig {
    public static final String ORDER_ID = "order_id";
    public static final String IS_PAY_DIRECT = "is_pay_direct";

    public EcommOrderDetailActivityConfig(Context context, String orderId) {
        this(context, orderId, false);
    }

    public EcommOrderDetailActivityConfig(Context context, String orderId, boolean isPayDirect) {
        super(context);
        getIntent().putExtra(ORDER_ID, orderId);
        getIntent().putExtra(IS_PAY_DIRECT, isPayDirect);
    }
}
