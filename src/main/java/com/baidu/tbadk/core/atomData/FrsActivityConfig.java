package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a forum's page (sent as 2003000). The forum page is not in this build.
 */
public class FrsActivityConfig extends IntentConfig {
    public FrsActivityConfig(Context context) {
        super(context);
    }

    /** The forum of this name; from names the page it is opened from. */
    public FrsActivityConfig createNormalCfg(String forumName, String from) {
        getIntent().putExtra("name", forumName);
        getIntent().putExtra("from", from);
        return this;
    }
}
