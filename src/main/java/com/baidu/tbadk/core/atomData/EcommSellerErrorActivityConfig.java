package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the seller error page with the server's error code ("errorCode") and message ("errorMsg"). */
public class EcommSellerErrorActivityConfig extends IntentConfig {
    public EcommSellerErrorActivityConfig(Context context, int errorCode, String errorMsg) {
        super(context);
        getIntent().putExtra("errorCode", errorCode);
        getIntent().putExtra("errorMsg", errorMsg);
    }
}
