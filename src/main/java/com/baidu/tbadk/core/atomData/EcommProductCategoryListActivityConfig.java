package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EcommProductCategoryListActivityConfig extends IntentConfig {
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";

    public EcommProductCategoryListActivityConfig(Context context, int requestCode) {
        super(context);
        setIntentAction(IntentAction.ActivityForResult);
        setRequestCode(requestCode);
    }

    /**
     * Both values are Strings, including the id, so the reader must use getStringExtra for
     * CATEGORY_ID as well as CATEGORY_NAME. The request code and action are set before the extras,
     * but the order does not matter since each writes its own slot.
     */
    public EcommProductCategoryListActivityConfig(Context context, int requestCode, String categoryId, String categoryName) {
        super(context);
        setIntentAction(IntentAction.ActivityForResult);
        setRequestCode(requestCode);
        getIntent().putExtra(CATEGORY_ID, categoryId);
        getIntent().putExtra(CATEGORY_NAME, categoryName);
    }
}
