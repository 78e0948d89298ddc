package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the module editor for a user's module. enterFlag 1 creates a module named moduleName,
 * 2 loads the module moduleId.
 */
public class BigVEditModuleActivityConfig extends IntentConfig {
    public static final int ENTER_FLAG_CREATE = 1;
    public static final int ENTER_FLAG_EDIT = 2;

    public BigVEditModuleActivityConfig(Context context, long moduleId, String moduleName, long userId, String userName, int enterFlag) {
        super(context);
        getIntent().putExtra("module_id", moduleId);
        getIntent().putExtra("module_name", moduleName);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra("users_name", userName);
        getIntent().putExtra("enter_flag", enterFlag);
    }
}
