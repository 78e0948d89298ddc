/*
 * Passes a status code, a reason string and Parcelable category data to a qualification status
 * screen. The status is expected to be one of the STATUS_ constants, 1 to 5; none is defined for
 * 0.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.os.Parcelable;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class ProductQualificationStatusActivityConfig extends IntentConfig {
    public static final String CATEGORY_DATA = "category_data";
    public static final String INTENT_REASON = "category_reason";
    public static final String INTENT_STATUS = "category_status";
    public static final int STATUS_APPLYING = 2;
    public static final int STATUS_APPLYING_RECENTLY = 3;
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_LOCKED = 4;
    public static final int STATUS_MARGIN_LOCKED = 5;

    /**
     * The constructor does not check that status lies in 1 to 5, and a null reason is stored as
     * given, so the receiving screen must handle both.
     */
    public ProductQualificationStatusActivityConfig(Context context, int status, String reason, Parcelable categoryData) {
        super(context);
        getIntent().putExtra("category_status", status);
        getIntent().putExtra(INTENT_REASON, reason);
        getIntent().putExtra("category_data", categoryData);
    }
}
