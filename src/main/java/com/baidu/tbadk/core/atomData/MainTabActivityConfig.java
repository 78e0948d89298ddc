package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the host app's main tab page.
 */
public class MainTabActivityConfig extends IntentConfig {
    public MainTabActivityConfig(Context context) {
        super(context);
    }

    /** The main tab as a user who just left the new-user guide meets it: tab locateType first. */
    public MainTabActivityConfig createNewUserCfg(int locateType, boolean isNewUser) {
        getIntent().putExtra("locate_type", locateType);
        getIntent().putExtra("is_new_user", isNewUser);
        return this;
    }
}
