package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EcommSellerAuthStatusActivityConfig extends IntentConfig {
    /**
     * Status codes run 0 to 5. This config does not put them into the intent itself.
     */
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_FORBIDDEN = 5;
    public static final int STATUS_GOING = 2;
    public static final int STATUS_LOCK = 4;
    public static final int STATUS_START = 0;
    public static final int STATUS_STARTED = 1;

    public EcommSellerAuthStatusActivityConfig(Context context) {
        super(context);
    }
}
