/*
 * Describes one post inside an InterviewDetail: its two ids, its content as a list of PbContent
 * pieces, a creation time, an author and a type code. The scalar fields fall back to 0 only on an
 * isInit build. author has no default, and the content list is handled separately from the
 * scalars.
 */
package tbclient.GetInterview;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

import tbclient.PbContent;
import tbclient.User;

/**
 * One post of a live interview: type 1 by the host, 2 by a guest, other by a member; create_time in seconds.
 */
public final class InterviewInfo extends Message {
    public static final Long DEFAULT_MAIN_PID = Long.valueOf(0L);
    public static final Long DEFAULT_POST_ID = Long.valueOf(0L);
    public static final Long DEFAULT_CREATE_TIME = Long.valueOf(0L);
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long main_pid;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long post_id;

    @ProtoField(tag = 3, label = Message.Label.REPEATED)
    public final List<PbContent> content;

    /**
     * The value is in seconds, so it must be multiplied by 1000 before use as Java milliseconds;
     * for example, 90 becomes 90000.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long create_time;

    @ProtoField(tag = 5)
    public final User author;

    /**
     * The default of 0 is neither 1 nor 2, so an unset type on an isInit build reads as a member's
     * post.
     */
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer type;

    private InterviewInfo(Builder builder, boolean isInit) {
        super(builder);
        this.main_pid = isInit && builder.main_pid == null ? DEFAULT_MAIN_PID : builder.main_pid;
        this.post_id = isInit && builder.post_id == null ? DEFAULT_POST_ID : builder.post_id;
        // content goes through immutableCopyOf only when isInit is true; otherwise the message
        // keeps the builder's own list.
        this.content = isInit ? immutableCopyOf(builder.content) : builder.content;
        this.create_time = isInit && builder.create_time == null ? DEFAULT_CREATE_TIME : builder.create_time;
        this.author = builder.author;
        this.type = isInit && builder.type == null ? DEFAULT_TYPE : builder.type;
    }

    public static final class Builder extends Message.Builder<InterviewInfo> {
        public Long main_pid;
        public Long post_id;
        public List<PbContent> content;
        public Long create_time;
        public User author;
        public Integer type;

        public Builder() {
        }

        @Override
        public InterviewInfo build(boolean isInit) {
            return new InterviewInfo(this, isInit);
        }
    }
}
