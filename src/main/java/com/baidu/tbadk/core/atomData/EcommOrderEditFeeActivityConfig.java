package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EcommOrderEditFeeActivityConfig extends IntentConfig {
    public static final String FEE_PRICE = "fee_price";
    public static final String ORDER_ID = "order_id";

    public EcommOrderEditFeeActivityConfig(Context context) {
        super(context);
    }

    public EcommOrderEditFeeActivityConfig(Context context, String orderId) {
        super(context);
        getIntent().putExtra("order_id", orderId);
    }

    /**
     * Stored as a float extra, so the reader needs getFloatExtra. It writes into the same intent,
     * so it only takes effect if called before the intent is sent.
     */
    public void setFeePrice(float feePrice) {
        getIntent().putExtra("fee_price", feePrice);
    }
}
