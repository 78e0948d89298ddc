package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a user's person page.
 */
public class PersonInfoActivityConfig extends IntentConfig {
    public PersonInfoActivityConfig(Context context, String userId, String userName) {
        super(context);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra("user_name", userName);
    }

    /** The page of a user met in a forum (forumName may be null), opened from the place from. */
    public PersonInfoActivityConfig(Context context, String userId, String userName, String forumName, String from) {
        this(context, userId, userName);
        getIntent().putExtra("forum_name", forumName);
        getIntent().putExtra("from", from);
    }
}
