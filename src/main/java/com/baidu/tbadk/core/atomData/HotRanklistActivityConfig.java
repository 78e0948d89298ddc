package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the hot topics' rank list (sent as 2002001). The rank list page is not in this build.
 */
public class HotRanklistActivityConfig extends IntentConfig {
    public static final String FROM = "from";
    public static final String LIST_TYPE = "list_type";

    public HotRanklistActivityConfig(Context context) {
        super(context);
    }

    public HotRanklistActivityConfig createNormalConfig(String from, String listType) {
        getIntent().putExtra(FROM, from);
        getIntent().putExtra(LIST_TYPE, listType);
        return this;
    }
}
