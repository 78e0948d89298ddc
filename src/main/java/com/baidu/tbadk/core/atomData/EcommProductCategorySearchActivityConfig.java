package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Puts no extras. Only the request code and the for-result action are set.
 */
public class EcommProductCategorySearchActivityConfig extends IntentConfig {
    public EcommProductCategorySearchActivityConfig(Context context, int requestCode) {
        super(context);
        setIntentAction(IntentAction.ActivityForResult);
        setRequestCode(requestCode);
    }
}
