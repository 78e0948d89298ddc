/*
 * Wraps a report-reason DataReq as field 1 of the request envelope.
 */
package tbclient.GetReportType;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request envelope of the report reasons: its data.
 */
public final class GetReportTypeReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private GetReportTypeReqIdl(Builder builder, boolean isInit) {
        super(builder);
        // Both branches make the same assignment, so isInit has no effect and data may be null.
        if (isInit) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetReportTypeReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null message leaves data null; otherwise the builder takes that message's DataReq
         * reference.
         */
        public Builder(GetReportTypeReqIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public GetReportTypeReqIdl build(boolean isInit) {
            return new GetReportTypeReqIdl(this, isInit);
        }
    }
}
