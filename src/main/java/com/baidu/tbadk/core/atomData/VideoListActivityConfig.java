package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the video list of a forum, or of the forum of a thread, for a user; source tells where it
 * was opened from.
 */
public class VideoListActivityConfig extends IntentConfig {
    public static final String KEY_FORUM_ID = "KEY_FORUM_ID";
    public static final String KEY_THREAD_ID = "KEY_THREAD_ID";
    public static final String KEY_SOURCE = "KEY_SOURCE";

    public VideoListActivityConfig(Context context, String forumId, String threadId, long userId, String source) {
        super(context);
        getIntent().putExtra(KEY_FORUM_ID, forumId);
        getIntent().putExtra(KEY_THREAD_ID, threadId);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra(KEY_SOURCE, source);
    }
}
