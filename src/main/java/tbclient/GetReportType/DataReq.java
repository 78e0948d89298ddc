/*
 * Carries only the shared common block for a report-reason request, which GetReportTypeReqIdl
 * wraps.
 */
package tbclient.GetReportType;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request data of the report reasons.
 */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public final tbclient.CommonReq common;

    private DataReq(Builder builder, boolean isInit) {
        super(builder);
        // common has no default, so both branches copy it unchanged and it may be null.
        if (isInit) {
            this.common = builder.common;
            return;
        }
        this.common = builder.common;
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public tbclient.CommonReq common;

        public Builder() {
        }

        /**
         * A null message leaves common null.
         */
        public Builder(DataReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.common = message.common;
        }

        @Override
        public DataReq build(boolean isInit) {
            return new DataReq(this, isInit);
        }
    }
}
