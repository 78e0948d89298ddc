package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the drift-bottle page: its home (type_resource 2), or one bottle's detail page (type 1)
 * for the thread id big_pb_tid.
 */
public class BigImgPbActivityConfig extends IntentConfig {
    public BigImgPbActivityConfig(Context context) {
        super(context);
        getIntent().putExtra("type_resource", 2);
    }

    public BigImgPbActivityConfig(Context context, String threadId) {
        super(context);
        getIntent().putExtra("type_resource", 1);
        getIntent().putExtra("big_pb_tid", threadId);
    }
}
