package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the manga shelf: the followed and the downloaded cartoons.
 */
public class MangaShelfActivityConfig extends IntentConfig {
    public MangaShelfActivityConfig(Context context) {
        super(context);
    }
}
