package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the downloads of a cartoon: start, stop and delete its stored chapters.
 */
public class MangaDownloadControlActivityConfig extends IntentConfig {
    public MangaDownloadControlActivityConfig(Context context, long cartoonId, String cartoonName) {
        super(context);
        getIntent().putExtra("cartoon_id", cartoonId);
        getIntent().putExtra("cartoon_name", cartoonName);
    }
}
