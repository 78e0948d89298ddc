package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the sign-in screen; close says whether it closes itself once the user has signed in.
 */
public class LoginActivityConfig extends IntentConfig {
    public LoginActivityConfig(Context context, boolean close) {
        super(context);
        getIntent().putExtra("close", close);
    }

    /** Sign-in asked for by a page, which hears the result under requestCode. */
    public LoginActivityConfig(Context context, String info, boolean close, int requestCode) {
        this(context, close);
        getIntent().putExtra("info", info);
        setRequestCode(requestCode);
        setIntentAction(com.baidu.tbadk.core.frameworkData.IntentAction.ActivityForResult);
    }
}
