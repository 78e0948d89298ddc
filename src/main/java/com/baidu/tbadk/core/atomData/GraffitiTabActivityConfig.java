package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the graffiti tab of a thread with a new graffiti file. The graffiti screens are not in
 * this build.
 */
public class GraffitiTabActivityConfig extends IntentConfig {
    public GraffitiTabActivityConfig(Context context, String threadId, String forumId, String graffitiFileName) {
        super(context);
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("graffiti_file_name", graffitiFileName);
    }
}
