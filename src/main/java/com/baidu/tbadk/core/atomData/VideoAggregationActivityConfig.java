package com.baidu.tbadk.core.atomData;

import android.content.Context;

/**
 * Opens the video aggregation page of a forum: the forum's videos, as the video list shows them.
 */
public class VideoAggregationActivityConfig extends VideoListActivityConfig {
    public VideoAggregationActivityConfig(Context context, String forumId) {
        super(context, forumId, null, 0, "frs");
    }
}
