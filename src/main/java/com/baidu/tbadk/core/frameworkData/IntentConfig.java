package com.baidu.tbadk.core.frameworkData;

import android.content.Context;
import android.content.Intent;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;

/**
 * What opens a screen: the context to start from, the intent extras, and whether a result is
 * wanted. The application maps each config class to its activity.
 */
public class IntentConfig {
    private final Context mContext;
    private final Intent mIntent = new Intent();
    private IntentAction mIntentAction = IntentAction.Activity;
    private int mRequestCode;

    public IntentConfig(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return this.mContext;
    }

    public Intent getIntent() {
        return this.mIntent;
    }

    public IntentAction getIntentAction() {
        return this.mIntentAction;
    }

    public void setIntentAction(IntentAction intentAction) {
        this.mIntentAction = intentAction;
    }

    public int getRequestCode() {
        return this.mRequestCode;
    }

    public void setRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
    }

    public void start() {
        MessageManager.getInstance().sendMessage(new CustomMessage<IntentConfig>(2002001, this));
    }
}
