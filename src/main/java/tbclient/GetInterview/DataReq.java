/*
 * Carries the parameters of one GetInterview request as an immutable Wire message, which
 * GetInterviewReqIdl wraps. Each Builder field starts null and is set directly by the caller.
 * build(isInit) passes the builder to the private constructor, which copies every field; only when
 * isInit is true does it swap a null scalar for its DEFAULT_ constant. common has no default and
 * can stay null either way.
 */
package tbclient.GetInterview;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

/**
 * Asks for a live interview's rows: back -1 those after order_id, 1 up to rn before it, order_id 0 the latest.
 */
public final class DataReq extends Message {
    /**
     * Every default is zero, so after an isInit build a field that was left unset cannot be told
     * apart from one set to 0.
     */
    public static final Long DEFAULT_TASK_ID = Long.valueOf(0L);
    public static final Long DEFAULT_THREAD_ID = Long.valueOf(0L);
    public static final Integer DEFAULT_NEED_DANMU = Integer.valueOf(0);
    public static final Integer DEFAULT_BACK = Integer.valueOf(0);
    public static final Integer DEFAULT_RN = Integer.valueOf(0);
    public static final Integer DEFAULT_SCR_W = Integer.valueOf(0);
    public static final Integer DEFAULT_SCR_H = Integer.valueOf(0);
    public static final Double DEFAULT_SCR_DIP = Double.valueOf(0.0);
    public static final Integer DEFAULT_Q_TYPE = Integer.valueOf(0);
    public static final Long DEFAULT_ORDER_ID = Long.valueOf(0L);
    public static final Integer DEFAULT_NEED_TASKINFO = Integer.valueOf(0);
    public static final Integer DEFAULT_NEED_ANTI = Integer.valueOf(0);

    /**
     * Tag numbers, not field names, identify fields on the wire, so changing or reusing a tag
     * breaks decoding on the other side.
     */
    @ProtoField(tag = 1)
    public final CommonReq common;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long task_id;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long thread_id;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer need_danmu;

    /**
     * back is INT32, so under standard protobuf encoding a negative value such as -1 takes a
     * ten-byte varint.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer back;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer rn;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer scr_w;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer scr_h;

    @ProtoField(tag = 9, type = Message.Datatype.DOUBLE)
    public final Double scr_dip;

    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer q_type;

    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long order_id;

    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer need_taskinfo;

    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer need_anti;

    /**
     * The test groups as (isInit && field == null) ? default : field, because && binds tighter
     * than ?:. For example, an unset rn gives 0 with isInit true and null with isInit false, while
     * rn = 20 gives 20 either way.
     */
    private DataReq(Builder builder, boolean isInit) {
        super(builder);
        this.common = builder.common;
        this.task_id = isInit && builder.task_id == null ? DEFAULT_TASK_ID : builder.task_id;
        this.thread_id = isInit && builder.thread_id == null ? DEFAULT_THREAD_ID : builder.thread_id;
        this.need_danmu = isInit && builder.need_danmu == null ? DEFAULT_NEED_DANMU : builder.need_danmu;
        this.back = isInit && builder.back == null ? DEFAULT_BACK : builder.back;
        this.rn = isInit && builder.rn == null ? DEFAULT_RN : builder.rn;
        this.scr_w = isInit && builder.scr_w == null ? DEFAULT_SCR_W : builder.scr_w;
        this.scr_h = isInit && builder.scr_h == null ? DEFAULT_SCR_H : builder.scr_h;
        this.scr_dip = isInit && builder.scr_dip == null ? DEFAULT_SCR_DIP : builder.scr_dip;
        this.q_type = isInit && builder.q_type == null ? DEFAULT_Q_TYPE : builder.q_type;
        this.order_id = isInit && builder.order_id == null ? DEFAULT_ORDER_ID : builder.order_id;
        this.need_taskinfo = isInit && builder.need_taskinfo == null ? DEFAULT_NEED_TASKINFO : builder.need_taskinfo;
        this.need_anti = isInit && builder.need_anti == null ? DEFAULT_NEED_ANTI : builder.need_anti;
    }

    /**
     * build reads the builder's fields as they stand at the moment of the call, so one builder can
     * produce several messages with different values.
     */
    public static final class Builder extends Message.Builder<DataReq> {
        public CommonReq common;
        public Long task_id;
        public Long thread_id;
        public Integer need_danmu;
        public Integer back;
        public Integer rn;
        public Integer scr_w;
        public Integer scr_h;
        public Double scr_dip;
        public Integer q_type;
        public Long order_id;
        public Integer need_taskinfo;
        public Integer need_anti;

        public Builder() {
        }

        @Override
        public DataReq build(boolean isInit) {
            return new DataReq(this, isInit);
        }
    }
}
