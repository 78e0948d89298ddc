/*
 * Packs every argument of the write screen into one intent under fixed snake_case keys, and marks
 * it to be started for a result under requestCode. Callers pick a new post or a reply through the
 * thread, floor and isReply values. The constructor checks nothing, so null ids or names go into
 * the intent as they are.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the write screen for a result (requestCode) to post into a forum, or to reply in a thread
 * or floor. type says what is written (7: a drift bottle).
 */
public class WriteActivityConfig extends IntentConfig {
    public WriteActivityConfig(Context context, int type, String forumId, String forumName, String threadId, String floorId,
                               int floorNum, String antiData, int requestCode, boolean isAddition, boolean isReply,
                               String title, boolean voiceEnabled, boolean localChannel, String content, String topicId,
                               String callFrom, int privateType) {
        super(context);
        // Each key string is what the reading screen must ask for. A renamed key makes that screen
        // get the extra's default instead of the value.
        getIntent().putExtra("type", type);
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("forum_name", forumName);
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("floor_id", floorId);
        getIntent().putExtra("floor_num", floorNum);
        getIntent().putExtra("anti_data", antiData);
        getIntent().putExtra("is_addition", isAddition);
        getIntent().putExtra("is_reply", isReply);
        getIntent().putExtra("title", title);
        getIntent().putExtra("voice_enabled", voiceEnabled);
        getIntent().putExtra("local_channel", localChannel);
        getIntent().putExtra("content", content);
        getIntent().putExtra("topic_id", topicId);
        getIntent().putExtra("call_from", callFrom);
        getIntent().putExtra("private_type", privateType);
        // The request code is kept apart from the extras. The caller's result handler matches this
        // screen's answer by it.
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
