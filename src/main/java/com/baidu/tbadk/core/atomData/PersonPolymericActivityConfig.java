/*
 * The constructor leaves the intent empty, so callers must chain createNormalConfig before
 * sending, or the page gets none of the user's extras.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a user's polymeric person page (sent as 2002001). That page is not in this build.
 */
public class PersonPolymericActivityConfig extends IntentConfig {
    public static final String USER_ID = "user_id";
    public static final String IS_USER_SELF = "is_user_self";
    public static final String IS_BIGV = "is_bigv";

    public PersonPolymericActivityConfig(Context context) {
        super(context);
    }

    public PersonPolymericActivityConfig createNormalConfig(long userId, boolean isUserSelf, boolean isBigV) {
        // USER_ID is stored as a long, so a reader must fetch it with getLongExtra; a string
        // lookup would find nothing.
        getIntent().putExtra(USER_ID, userId);
        getIntent().putExtra(IS_USER_SELF, isUserSelf);
        getIntent().putExtra(IS_BIGV, isBigV);
        return this;
    }
}
