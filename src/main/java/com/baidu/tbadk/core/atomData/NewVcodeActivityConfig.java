/*
 * Hands the pending post's WriteData to the verification screen and launches it for a result under
 * the caller's request code.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import com.baidu.tbadk.coreExtra.data.WriteData;

/**
 * Opens the new kind of verification code for a post that needs one.
 */
public class NewVcodeActivityConfig extends IntentConfig {
    public NewVcodeActivityConfig(Context context, int requestCode, WriteData writeData, boolean isAddThread, String vcodeType) {
        super(context);
        // WriteData goes in as an extra, so it must be serializable or parcelable for the intent
        // to carry it.
        getIntent().putExtra("model", writeData);
        getIntent().putExtra("is_add_thread", isAddThread);
        getIntent().putExtra("vcode_type", vcodeType);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
