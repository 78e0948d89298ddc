/*
 * A single constructor does all the work: any Parcelable category is accepted, and the caller's
 * requestCode is passed through unchanged.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.os.Parcelable;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the licence upload of a category ("category_data") for a result. */
public class ProductQualificationUploadActivityConfig extends IntentConfig {
    public static final String CATEGORY_DATA = "category_data";

    public ProductQualificationUploadActivityConfig(Context context, int requestCode, Parcelable categoryData) {
        super(context);
        // Stored through the Parcelable overload of putExtra, so a reader must use
        // getParcelableExtra with CATEGORY_DATA.
        getIntent().putExtra(CATEGORY_DATA, categoryData);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
