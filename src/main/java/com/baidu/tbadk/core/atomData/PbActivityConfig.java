package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a thread page (sent as 2004001). The thread page is not in this build.
 */
public class PbActivityConfig extends IntentConfig {
    public static final String KEY_THREAD_ID = "thread_id";
    public static final String KEY_POST_ID = "post_id";
    public static final String KEY_ST_TYPE = "st_type";
    public static final String KEY_VIDEO_SOURCE = "video_source";

    public PbActivityConfig(Context context) {
        super(context);
    }

    /** A thread opened from its start; postId, when given, is the post to show. */
    public PbActivityConfig createNormalCfg(String threadId, String postId, String stType) {
        getIntent().putExtra(KEY_THREAD_ID, threadId);
        getIntent().putExtra(KEY_POST_ID, postId);
        getIntent().putExtra(KEY_ST_TYPE, stType);
        return this;
    }

    /** The manga chapter thread's neighbours and title, for moving between chapters from it. */
    public void putMangaNextChapterId(int chapterId) {
        getIntent().putExtra("manga_next_chapter", chapterId);
    }

    public void putMangaPrevChapterId(int chapterId) {
        getIntent().putExtra("manga_prev_chapter", chapterId);
    }

    public void putMangaTitle(String title) {
        getIntent().putExtra("manga_title", title);
    }

    /** A thread of a forum list (forum name, where from, request code); the flags: open at the last read floor, from the floor's start, whether the thread's click URL was requested. */
    public PbActivityConfig createFromThreadCfg(com.baidu.tbadk.core.data.ThreadData thread, String forumName, String stType, int requestCode, boolean jumpToLastRead, boolean fromStart, boolean needFirstRequest) {
        createNormalCfg(thread.getId(), null, stType);
        getIntent().putExtra("forum_name", forumName);
        getIntent().putExtra("jump_to_last_read", jumpToLastRead);
        getIntent().putExtra("from_start", fromStart);
        getIntent().putExtra("need_first_request", needFirstRequest);
        setRequestCode(requestCode);
        setIntentAction(com.baidu.tbadk.core.frameworkData.IntentAction.ActivityForResult);
        return this;
    }

    public void setForumId(String forumId) {
        getIntent().putExtra("forum_id", forumId);
    }

    public void setStartFrom(int startFrom) {
        getIntent().putExtra("start_from", startFrom);
    }

    public void setVideo_source(String videoSource) {
        getIntent().putExtra(KEY_VIDEO_SOURCE, videoSource);
    }

    /** The thread of a live interview, opened from its live page. */
    public PbActivityConfig createFromInterviewCfg(String threadId, String stType, int isTop, int isGood) {
        getIntent().putExtra(KEY_THREAD_ID, threadId);
        getIntent().putExtra(KEY_ST_TYPE, stType);
        getIntent().putExtra("is_top", isTop);
        getIntent().putExtra("is_good", isGood);
        return this;
    }
}
