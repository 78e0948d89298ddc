package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EcommAddCommodityActivityConfig extends IntentConfig {
    public static final String PRODUCT_ID = "product_id";
    public static final String TYPE = "type";
    /**
     * TYPE takes one of these three values. TYPE_NEW is 0.
     */
    public static final int TYPE_EDIT_OFF_SHELVES = 1;
    public static final int TYPE_EDIT_ON_SHELVES = 2;
    public static final int TYPE_NEW = 0;

    /**
     * productId is stored as a long, so readers must use getLongExtra under PRODUCT_ID.
     */
    public EcommAddCommodityActivityConfig(Context context, long productId, int type) {
        super(context);
        getIntent().putExtra("product_id", productId);
        getIntent().putExtra("type", type);
    }
}
