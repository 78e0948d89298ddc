/*
 * Holds seven optional fields: the task, thread and forum ids, the forum name, start_time,
 * end_time and bg_img. Builder gathers them, and build(isInit) either fills missing ones with zero
 * or empty-string defaults or leaves them null, deciding field by field.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A live task of a thread: its forum, its start and end (seconds) and its background image.
 */
public final class TaskInfo extends Message {
    /**
     * Defaults used only when isInit is true. start_time and end_time default to 0 rather than to
     * any current time.
     */
    public static final Long DEFAULT_TASK_ID = Long.valueOf(0L);
    public static final Long DEFAULT_THREAD_ID = Long.valueOf(0L);
    public static final Long DEFAULT_FORUM_ID = Long.valueOf(0L);
    public static final String DEFAULT_FORUM_NAME = "";
    public static final Long DEFAULT_START_TIME = Long.valueOf(0L);
    public static final Long DEFAULT_END_TIME = Long.valueOf(0L);
    public static final String DEFAULT_BG_IMG = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long task_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long thread_id;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long forum_id;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String forum_name;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long start_time;

    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long end_time;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String bg_img;

    private TaskInfo(Builder builder, boolean isInit) {
        super(builder);
        // Each line reads as (isInit && value == null) ? default : value, because && binds tighter
        // than ?:. For example, with isInit true and only end_time 100 set, the task gets task_id
        // 0, start_time 0, end_time 100 and bg_img "".
        this.task_id = isInit && builder.task_id == null ? DEFAULT_TASK_ID : builder.task_id;
        this.thread_id = isInit && builder.thread_id == null ? DEFAULT_THREAD_ID : builder.thread_id;
        this.forum_id = isInit && builder.forum_id == null ? DEFAULT_FORUM_ID : builder.forum_id;
        this.forum_name = isInit && builder.forum_name == null ? DEFAULT_FORUM_NAME : builder.forum_name;
        // No check ties start_time to end_time, so an end before the start is kept exactly as
        // sent.
        this.start_time = isInit && builder.start_time == null ? DEFAULT_START_TIME : builder.start_time;
        this.end_time = isInit && builder.end_time == null ? DEFAULT_END_TIME : builder.end_time;
        this.bg_img = isInit && builder.bg_img == null ? DEFAULT_BG_IMG : builder.bg_img;
    }

    /**
     * Only the empty constructor exists, so copying an existing TaskInfo means filling the builder
     * field by field.
     */
    public static final class Builder extends Message.Builder<TaskInfo> {
        public Long task_id;
        public Long thread_id;
        public Long forum_id;
        public String forum_name;
        public Long start_time;
        public Long end_time;
        public String bg_img;

        public Builder() {
        }

        @Override
        public TaskInfo build(boolean isInit) {
            return new TaskInfo(this, isInit);
        }
    }
}
