/*
 * The constructor leaves the intent empty, and createSubPbActivityConfig writes all eleven extras
 * in one call, returning this so the config can be sent straight away; it sets no request code, so
 * the page opens as a plain launch.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the floor page of a post (its replies), optionally at one of its sub-posts.
 */
public class SubPbActivityConfig extends IntentConfig {
    public SubPbActivityConfig(Context context) {
        super(context);
    }

    public SubPbActivityConfig createSubPbActivityConfig(String threadId, String postId, String stType, boolean isJumpFromPb, String userName,
                                                         boolean showKeyboard, String subPostId, int userIdentity, String fromPageName, String forumName, boolean isFromImageViewer) {
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("post_id", postId);
        getIntent().putExtra("st_type", stType);
        getIntent().putExtra("is_jump_from_pb", isJumpFromPb);
        getIntent().putExtra("user_name", userName);
        // showKeyboard goes under "keyboard", the same key AtListActivityConfig uses for its own
        // flag.
        getIntent().putExtra("keyboard", showKeyboard);
        getIntent().putExtra("sub_post_id", subPostId);
        getIntent().putExtra("user_identity", userIdentity);
        // fromPageName is stored as "from_page", not the "from" key used by several other configs.
        getIntent().putExtra("from_page", fromPageName);
        getIntent().putExtra("forum_name", forumName);
        getIntent().putExtra("from_image_viewer", isFromImageViewer);
        return this;
    }
}
