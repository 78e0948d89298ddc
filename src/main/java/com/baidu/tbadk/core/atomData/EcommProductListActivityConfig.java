package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.data.PostPrefixData;
import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the choice of one of the seller's products for a selling thread in a forum ("forum_id",
 * "forum_name", "mem_type", "prefix_data", "type" of the thread, "ecomm_address"), for a result:
 * the thread editor's OK comes back through it.
 */
public class EcommProductListActivityConfig extends IntentConfig {
    public EcommProductListActivityConfig(Context context, String forumId, String forumName, int memType, PostPrefixData prefixData,
                                          int type, String address, int requestCode) {
        super(context);
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("forum_name", forumName);
        getIntent().putExtra("mem_type", memType);
        getIntent().putExtra("prefix_data", prefixData);
        getIntent().putExtra("type", type);
        getIntent().putExtra("ecomm_address", address);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
