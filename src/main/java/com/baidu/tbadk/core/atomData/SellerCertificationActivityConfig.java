/*
 * Opens a seller certification screen for a result, with a phone number under "intent_phone".
 * Unlike several sibling configs, the request code only goes to setRequestCode and not into the
 * extras.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class SellerCertificationActivityConfig extends IntentConfig {
    public static final int BACK_IMAGE_ID = 2;
    public static final int FRONT_IMAGE_ID = 1;
    public static final String INTENT_PHONE_KEY = "intent_phone";

    public SellerCertificationActivityConfig(Context context, int requestCode, String phone) {
        super(context);
        setRequestCode(requestCode);
        getIntent().putExtra(INTENT_PHONE_KEY, phone);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
