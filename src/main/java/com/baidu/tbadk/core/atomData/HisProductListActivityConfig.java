package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a user's products ("user_id"), titled by the user's sex ("user_sex": 1 male, 2 female).
 */
public class HisProductListActivityConfig extends IntentConfig {
    public HisProductListActivityConfig(Context context, String userId, int sex) {
        super(context);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra("user_sex", sex);
    }
}
