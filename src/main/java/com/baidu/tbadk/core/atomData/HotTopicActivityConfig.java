package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a hot topic's page (sent as 2002001). The hot topic page is not in this build.
 */
public class HotTopicActivityConfig extends IntentConfig {
    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_NAME = "topic_name";
    public static final String FROM = "from";

    public HotTopicActivityConfig(Context context) {
        super(context);
    }

    public HotTopicActivityConfig createNormalConfig(String topicId, String topicName, String from) {
        getIntent().putExtra(TOPIC_ID, topicId);
        getIntent().putExtra(TOPIC_NAME, topicName);
        getIntent().putExtra(FROM, from);
        return this;
    }
}
