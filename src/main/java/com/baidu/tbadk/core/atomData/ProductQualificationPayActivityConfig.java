/*
 * Starts a qualification payment screen for a result, passing the Parcelable category data and the
 * request code.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.os.Parcelable;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class ProductQualificationPayActivityConfig extends IntentConfig {
    public static final String CATEGORY_DATA = "category_data";

    public ProductQualificationPayActivityConfig(Context context, int requestCode, Parcelable categoryData) {
        super(context);
        getIntent().putExtra("category_data", categoryData);
        // The request code is kept as an extra for the opened screen and also given to
        // setRequestCode, so both hold the same number.
        getIntent().putExtra("request_code", requestCode);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
