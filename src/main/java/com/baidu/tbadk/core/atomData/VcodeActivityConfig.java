/*
 * Builds the intent that opens the verification-code screen and carries the pending post's
 * WriteData under the key "model".
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import com.baidu.tbadk.coreExtra.data.WriteData;

/**
 * Opens the picture verification code for a post that needs one.
 */
public class VcodeActivityConfig extends IntentConfig {
    public VcodeActivityConfig(Context context, WriteData writeData, int requestCode) {
        super(context);
        getIntent().putExtra("model", writeData);
        setRequestCode(requestCode);
        // ActivityForResult and the request code together let the caller tell this screen's
        // returned result apart from others.
        setIntentAction(IntentAction.ActivityForResult);
    }
}
