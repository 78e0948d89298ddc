package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the cartoons of a category, titled with the category's name.
 */
public class MangaCategoryActivityConfig extends IntentConfig {
    public MangaCategoryActivityConfig(Context context, int categoryId, String categoryName) {
        super(context);
        getIntent().putExtra("category_id", categoryId);
        getIntent().putExtra("category_name", categoryName);
    }
}
