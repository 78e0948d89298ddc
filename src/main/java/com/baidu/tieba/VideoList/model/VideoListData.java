/*
 * Turns one MidPage reply into a list of VideoItems, keeping only threads that carry video info,
 * and records the reply's has-more flag and page number.
 */
package com.baidu.tieba.VideoList.model;

import java.util.ArrayList;
import java.util.List;

import tbclient.MidPage.DataRes;
import tbclient.ThreadInfo;

/**
 * One page of the video list: its videos, the page number and whether more pages follow. A reply
 * without data leaves it empty.
 */
public class VideoListData {
    private final List<VideoItem> mVideos = new ArrayList<>();
    private boolean mHasMore;
    private int mPn;

    public void parseProto(DataRes data) {
        // With a null reply the list stays empty, hasMore is false and the page number is 0.
        if (data == null) {
            return;
        }
        for (ThreadInfo thread : data.thread_list) {
            if (thread.video_info != null) {
                this.mVideos.add(new VideoItem(thread));
            }
        }
        // The integer flag counts as "more" only when it equals 1; 0 or any other value marks the
        // last page.
        this.mHasMore = data.has_more == 1;
        this.mPn = data.pn;
    }

    public List<VideoItem> getVideos() {
        return this.mVideos;
    }

    public boolean hasMore() {
        return this.mHasMore;
    }

    public int getPn() {
        return this.mPn;
    }

    /** A video thread of the list. */
    public static class VideoItem {
        public final String tid;
        public final String title;
        public final String authorName;
        public final int replyNum;
        public final String videoUrl;
        public final int duration;

        VideoItem(ThreadInfo thread) {
            // The id is kept as a decimal string, which the view controller parses back to a long
            // for the barrage.
            this.tid = String.valueOf(thread.tid);
            this.title = thread.title;
            this.authorName = thread.author_name;
            this.replyNum = thread.reply_num;
            // video_info is non-null here because parseProto builds items only for threads that
            // have it.
            this.videoUrl = thread.video_info.video_url;
            this.duration = thread.video_info.video_duration;
        }
    }
}
