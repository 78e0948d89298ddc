/*
 * Hands a Parcelable category object to a qualification-passed screen under "category_data". The
 * screen reads it with getParcelableExtra and casts it back.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.os.Parcelable;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class ProductQualificationPassedActivityConfig extends IntentConfig {
    public static final String CATEGORY_DATA = "category_data";

    public ProductQualificationPassedActivityConfig(Context context, Parcelable categoryData) {
        super(context);
        getIntent().putExtra("category_data", categoryData);
    }
}
