/*
 * Models one report-reason entry of a DataRes: an integer type and its content text. Defaults are
 * filled only on an isInit build.
 */
package tbclient.GetReportType;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One report reason: its number and its text.
 */
public final class ReportType extends Message {
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_CONTENT = "";
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String content;

    /**
     * Under isInit an unset entry reads as type 0 with empty content; with isInit false both
     * fields may remain null.
     */
    private ReportType(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.type = builder.type == null ? DEFAULT_TYPE : builder.type;
            this.content = builder.content == null ? DEFAULT_CONTENT : builder.content;
            return;
        }
        this.type = builder.type;
        this.content = builder.content;
    }

    public static final class Builder extends Message.Builder<ReportType> {
        public Integer type;
        public String content;

        public Builder() {
        }

        /**
         * A null message leaves both fields null.
         */
        public Builder(ReportType message) {
            super(message);
            if (message == null) {
                return;
            }
            this.type = message.type;
            this.content = message.content;
        }

        @Override
        public ReportType build(boolean isInit) {
            return new ReportType(this, isInit);
        }
    }
}
