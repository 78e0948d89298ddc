package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.content.Intent;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EcommExpressSelectActivityConfig extends IntentConfig {
    public static final String KEY_EXPRESS_ITEM = "selected_item_key";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_RESULT_DATA = "order_result";

    public EcommExpressSelectActivityConfig(Context context, String orderId, String selectedItem, int requestCode) {
        super(context);
        Intent intent = getIntent();
        intent.putExtra("order_id", orderId);
        // The request code goes both into the extras, where the opened screen can read it, and to
        // setRequestCode below, so both places hold the same value.
        intent.putExtra("request_code", requestCode);
        intent.putExtra(KEY_EXPRESS_ITEM, selectedItem);
        setIntentAction(IntentAction.ActivityForResult);
        setRequestCode(requestCode);
    }
}
