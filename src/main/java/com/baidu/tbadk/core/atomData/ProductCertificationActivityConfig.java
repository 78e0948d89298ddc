/*
 * Opens a product certification screen with a plain intent; no extras, request code or action are
 * set.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class ProductCertificationActivityConfig extends IntentConfig {
    public ProductCertificationActivityConfig(Context context) {
        super(context);
    }
}
