/*
 * One entry of DataRes.interview_list, holding up to two InterviewInfo posts and an order_id.
 */
package tbclient.GetInterview;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One row of a live interview: a post, or an answer with the question it answers.
 */
public final class InterviewDetail extends Message {
    public static final Long DEFAULT_ORDER_ID = Long.valueOf(0L);

    @ProtoField(tag = 1)
    public final InterviewInfo question;

    @ProtoField(tag = 2)
    public final InterviewInfo answer;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long order_id;

    private InterviewDetail(Builder builder, boolean isInit) {
        super(builder);
        this.question = builder.question;
        this.answer = builder.answer;
        // question and answer have no default and stay null when unset. order_id becomes 0 only on
        // an isInit build, so with isInit false an unset order_id is null and unboxing it throws
        // NullPointerException.
        this.order_id = isInit && builder.order_id == null ? DEFAULT_ORDER_ID : builder.order_id;
    }

    public static final class Builder extends Message.Builder<InterviewDetail> {
        public InterviewInfo question;
        public InterviewInfo answer;
        public Long order_id;

        public Builder() {
        }

        @Override
        public InterviewDetail build(boolean isInit) {
            return new InterviewDetail(this, isInit);
        }
    }
}
