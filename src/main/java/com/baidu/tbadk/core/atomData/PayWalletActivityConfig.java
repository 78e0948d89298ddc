package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.pay.PayConfig;

/**
 * Opens the payment service's wallet with what to pay ("pay_config"); with a request code the
 * wallet's answer comes back as the activity result (RESULT_OK paid, RESULT_CANCELED not).
 */
public class PayWalletActivityConfig extends IntentConfig {
    public static final String PAY_CONFIG = "pay_config";

    public PayWalletActivityConfig(Context context, PayConfig payConfig) {
        super(context);
        getIntent().putExtra(PAY_CONFIG, payConfig);
    }

    public PayWalletActivityConfig(Context context, int requestCode, PayConfig payConfig) {
        this(context, payConfig);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
