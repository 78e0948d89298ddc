package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the cover of the cartoon of a forum; from 2 or 3 (opened outside the forum) shows the way
 * to the forum.
 */
public class MangaCoverActivityConfig extends IntentConfig {
    public MangaCoverActivityConfig(Context context, long forumId, int from) {
        super(context);
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("from", from);
    }
}
