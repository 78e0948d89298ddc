/*
 * Packs the module, its owner and the operation type into the intent extras, then marks the launch
 * as one that returns a result.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the thread picker for a module, for result 19002. The chosen threads are sent with opType.
 */
public class BigVSelectThreadActivityConfig extends IntentConfig {
    /**
     * Fixed request code, so the caller's result handler recognises the picker's answer by this
     * value alone.
     */
    public static final int REQUEST_CODE = 19002;

    public BigVSelectThreadActivityConfig(Context context, long moduleId, String moduleName, int opType, int hasAddCount, long userId, String userName) {
        super(context);
        getIntent().putExtra("module_id", moduleId);
        getIntent().putExtra("module_name", moduleName);
        getIntent().putExtra("op_type", opType);
        getIntent().putExtra("has_add_count", hasAddCount);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra("users_name", userName);
        // Both the action and the code are set, so the picker opens for a result under
        // REQUEST_CODE rather than as a plain launch.
        setIntentAction(IntentAction.ActivityForResult);
        setRequestCode(REQUEST_CODE);
    }
}
