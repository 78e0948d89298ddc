package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the confirm-order screen for a product, from the thread (and forum) that sells it. */
public class EcommEnsureOrderActivityConfig extends IntentConfig {
    public static final String PRODUCT_ID = "product_id";
    public static final String THREAD_ID = "thread_id";
    public static final String FORUM_NAME = "forum_name";

    public EcommEnsureOrderActivityConfig(Context context, long productId, String threadId) {
        super(context);
        getIntent().putExtra(PRODUCT_ID, productId);
        getIntent().putExtra(THREAD_ID, threadId);
    }

    public void setForumName(String forumName) {
        getIntent().putExtra(FORUM_NAME, forumName);
    }
}
