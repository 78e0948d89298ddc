/*
 * Builds the launch intent for an address-manager screen; the one-argument constructor adds no
 * extras, while the second stores an int operation type under "operation_type".
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class AddressManagerActivityConfig extends IntentConfig {
    public static final String OPERATION_TYPE = "operation_type";

    public AddressManagerActivityConfig(Context context) {
        super(context);
    }

    public AddressManagerActivityConfig(Context context, int operationType) {
        super(context);
        getIntent().putExtra("operation_type", operationType);
    }
}
