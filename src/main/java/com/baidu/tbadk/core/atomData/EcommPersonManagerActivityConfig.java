package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the user's shop pages: "isSeller", and for a seller the page to show first ("show_type"
 * 4 the orders sold, 5 the products, else the orders bought).
 */
public class EcommPersonManagerActivityConfig extends IntentConfig {
    public static final int SHOW_ORDERS = 4;
    public static final int SHOW_PRODUCTS = 5;

    public EcommPersonManagerActivityConfig(Context context, boolean isSeller, int showType) {
        super(context);
        getIntent().putExtra("isSeller", isSeller);
        getIntent().putExtra("show_type", showType);
    }
}
