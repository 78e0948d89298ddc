/*
 * Built in two steps: the constructor makes an empty intent, then createNormalCfg fills in the
 * thread's extras and returns the same config for chaining.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the live page of an interview thread.
 */
public class InterviewLiveActivityConfig extends IntentConfig {
    public InterviewLiveActivityConfig(Context context) {
        super(context);
    }

    /**
     * isTop and isGood are plain ints passed through unchanged, with no range check here.
     */
    public InterviewLiveActivityConfig createNormalCfg(String threadId, String taskId, String forumId, String forumName, int isTop, int isGood) {
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("task_id", taskId);
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("forum_name", forumName);
        getIntent().putExtra("is_top", isTop);
        getIntent().putExtra("is_good", isGood);
        return this;
    }
}
