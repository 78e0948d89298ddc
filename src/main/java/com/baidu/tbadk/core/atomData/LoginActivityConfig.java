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
}
