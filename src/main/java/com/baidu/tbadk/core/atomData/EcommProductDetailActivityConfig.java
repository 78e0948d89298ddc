package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a product's page ("product_id"); "is_from_user_info" when it is opened from a person page.
 */
public class EcommProductDetailActivityConfig extends IntentConfig {
    public EcommProductDetailActivityConfig(Context context, long productId, boolean isFromUserInfo) {
        super(context);
        getIntent().putExtra("product_id", productId);
        getIntent().putExtra("is_from_user_info", isFromUserInfo);
    }
}
