package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the manga reader at a chapter of a cartoon; from says which page opened it.
 */
public class MangaBrowserActivityConfig extends IntentConfig {
    public MangaBrowserActivityConfig(Context context, long cartoonId, int chapterId, int from) {
        super(context);
        getIntent().putExtra("cartoon_id", cartoonId);
        getIntent().putExtra("chapter_id", chapterId);
        getIntent().putExtra("from", from);
    }
}
