/*
 * Builds the intent for the account check, carrying the refused post and its access state.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import com.baidu.tbadk.coreExtra.data.WriteData;

/**
 * Opens the account check that a post refused with 227001 asks for.
 */
public class AccountAccessActivityConfig extends IntentConfig {
    public AccountAccessActivityConfig(Context context, int requestCode, WriteData writeData, Object accessState) {
        super(context);
        getIntent().putExtra("model", writeData);
        // String.valueOf turns a null accessState into the text "null" instead of leaving the
        // extra out.
        getIntent().putExtra("access_state", String.valueOf(accessState));
        setRequestCode(requestCode);
        // The application's launcher uses startActivityForResult only when the context is an
        // Activity; otherwise it starts the screen in a new task and no result comes back.
        setIntentAction(IntentAction.ActivityForResult);
    }
}
