package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens the image viewer on a list of image URLs at an index, with each URL's details.
 */
public class ImageViewerConfig extends IntentConfig {
    public ImageViewerConfig(Context context) {
        super(context);
    }

    public ImageViewerConfig createConfig(ArrayList<String> urls, int index, String forumName, String forumId, String threadId, boolean isCdn,
                                          String lastId, boolean isReverse, ConcurrentHashMap<String, ?> assistUrls, boolean isShowHost,
                                          boolean isSeeHost, boolean needBroadcast) {
        getIntent().putStringArrayListExtra("url", urls);
        getIntent().putExtra("index", index);
        getIntent().putExtra("fname", forumName);
        getIntent().putExtra("fid", forumId);
        getIntent().putExtra("tid", threadId);
        getIntent().putExtra("is_cdn", isCdn);
        getIntent().putExtra("last_id", lastId);
        getIntent().putExtra("reverse_mode", isReverse);
        getIntent().putExtra("assist_urls", (Serializable) assistUrls);
        getIntent().putExtra("show_host", isShowHost);
        getIntent().putExtra("see_host", isSeeHost);
        getIntent().putExtra("need_broadcast", needBroadcast);
        return this;
    }

    /** The viewer with each picture's data by URL, without the see-host mark or broadcast. */
    public ImageViewerConfig createConfig(ArrayList<String> urls, int index, String forumName, String forumId, String threadId, boolean isCdn,
                                          String lastId, boolean isReverse, ConcurrentHashMap<String, ?> assistUrls, boolean isShowHost) {
        return createConfig(urls, index, forumName, forumId, threadId, isCdn, lastId, isReverse, assistUrls, isShowHost, false, false);
    }

    /** The viewer without assisting URLs, host marks or broadcast. */
    public ImageViewerConfig createConfig(ArrayList<String> urls, int index, String forumName, String forumId, String threadId, boolean isCdn,
                                          String lastId, boolean isReverse) {
        return createConfig(urls, index, forumName, forumId, threadId, isCdn, lastId, isReverse, null, false, false, false);
    }

    /** Shows this count in the title instead of the list's size. */
    public void setFixCountInTitle(int count) {
        getIntent().putExtra("fix_count_in_title", count);
    }
}
