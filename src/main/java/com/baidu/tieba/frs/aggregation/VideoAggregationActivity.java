package com.baidu.tieba.frs.aggregation;

import com.baidu.tieba.VideoList.VideoListActivity;

/**
 * The video aggregation page of a forum: the forum's videos, shown as the video list shows them.
 */
public class VideoAggregationActivity extends VideoListActivity {
}
