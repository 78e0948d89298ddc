/*
 * Sets no extras and no request code, so the page opens as a plain launch with nothing passed.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the signed-in seller's shop window.
 */
public class EcommWindowListActivityConfig extends IntentConfig {
    public EcommWindowListActivityConfig(Context context) {
        super(context);
    }
}
