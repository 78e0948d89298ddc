/*
 * Holds the fields a client sends for a chapter report: a CommonReq block, cartoon_id as INT64,
 * and chapter_id and report_type as INT32. ReportCartoonReqIdl wraps it. Builder collects the
 * values, and build(isInit) chooses between defaulted and raw fields.
 */
package tbclient.ReportCartoon;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request data of a report of a chapter.
 */
public final class DataReq extends Message {
    /**
     * Boxed zeros used as defaults: 0L autoboxes to Long and 0 to Integer, matching each field's
     * type.
     */
    public static final Long DEFAULT_CARTOON_ID = 0L;
    public static final Integer DEFAULT_CHAPTER_ID = 0;
    public static final Integer DEFAULT_REPORT_TYPE = 0;
    @ProtoField(tag = 1)
    public final tbclient.CommonReq common;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long cartoon_id;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer chapter_id;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer report_type;

    private DataReq(Builder builder, boolean isInit) {
        super(builder);
        // With isInit, every null scalar becomes 0. For example, a builder holding only chapter_id
        // 5 builds cartoon_id 0, chapter_id 5 and report_type 0. common is copied with no default
        // and may stay null.
        if (isInit) {
            this.common = builder.common;
            this.cartoon_id = builder.cartoon_id == null ? DEFAULT_CARTOON_ID : builder.cartoon_id;
            this.chapter_id = builder.chapter_id == null ? DEFAULT_CHAPTER_ID : builder.chapter_id;
            this.report_type = builder.report_type == null ? DEFAULT_REPORT_TYPE : builder.report_type;
            return;
        }
        // Without isInit, all four fields are taken unchanged, nulls included.
        this.common = builder.common;
        this.cartoon_id = builder.cartoon_id;
        this.chapter_id = builder.chapter_id;
        this.report_type = builder.report_type;
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public tbclient.CommonReq common;
        public Long cartoon_id;
        public Integer chapter_id;
        public Integer report_type;

        public Builder() {
        }

        /**
         * Copies all four fields one to one; a null message leaves the builder empty.
         */
        public Builder(DataReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.common = message.common;
            this.cartoon_id = message.cartoon_id;
            this.chapter_id = message.chapter_id;
            this.report_type = message.report_type;
        }

        @Override
        public DataReq build(boolean isInit) {
            return new DataReq(this, isInit);
        }
    }
}
