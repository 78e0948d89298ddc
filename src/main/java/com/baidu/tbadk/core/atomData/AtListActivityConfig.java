package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the list of friends to mention; the chosen names come back as "name_show".
 */
public class AtListActivityConfig extends IntentConfig {
    public AtListActivityConfig(Context context, int requestCode, boolean keyboard) {
        super(context);
        getIntent().putExtra("keyboard", keyboard);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
