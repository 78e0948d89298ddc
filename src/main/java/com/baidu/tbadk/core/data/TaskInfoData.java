/*
 * Copies a protobuf TaskInfo into plain fields through parserProtobuf and exposes them through
 * getters. The ids are kept as text. Being Serializable, the object can be stored or passed as a
 * whole.
 */
package com.baidu.tbadk.core.data;

import java.io.Serializable;

import tbclient.TaskInfo;

/**
 * A live task of a thread: its ids, forum, start and end (seconds) and background image.
 */
public class TaskInfoData implements Serializable {
    private String taskId;
    private String threadId;
    private String forumId;
    private String forumName;
    private long startTime;
    private long endTime;
    private String bgImageUrl;

    public void parserProtobuf(TaskInfo info) {
        // A null info leaves the object unchanged. If it was never parsed, every field stays null
        // or 0.
        if (info != null) {
            // String.valueOf turns each id into text; for example, 42 becomes "42".
            this.taskId = String.valueOf(info.task_id);
            this.threadId = String.valueOf(info.thread_id);
            this.forumId = String.valueOf(info.forum_id);
            this.forumName = info.forum_name;
            this.startTime = info.start_time;
            this.endTime = info.end_time;
            this.bgImageUrl = info.bg_img;
        }
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getThreadId() {
        return this.threadId;
    }

    public String getForumId() {
        return this.forumId;
    }

    public String getForumName() {
        return this.forumName;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getBgImageUrl() {
        return this.bgImageUrl;
    }
}
