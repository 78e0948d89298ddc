package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the list of a cartoon's chapters to download.
 */
public class MangaDownloadListActivityConfig extends IntentConfig {
    public MangaDownloadListActivityConfig(Context context, long cartoonId) {
        super(context);
        getIntent().putExtra("cartoon_id", cartoonId);
    }
}
