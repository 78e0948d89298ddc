package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.content.Intent;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EcommRefundInfoDetailActivityConfig extends IntentConfig {
    public static final String KEY_IS_SELLER = "is_seller";
    public static final String KEY_ORDER_ID = "order_id";

    /**
     * isSeller is a boolean extra, so readers must use getBooleanExtra under KEY_IS_SELLER.
     */
    public EcommRefundInfoDetailActivityConfig(Context context, String orderId, boolean isSeller) {
        super(context);
        Intent intent = getIntent();
        intent.putExtra(KEY_IS_SELLER, isSeller);
        intent.putExtra("order_id", orderId);
    }
}
