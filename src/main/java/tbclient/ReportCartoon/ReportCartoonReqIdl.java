/*
 * Wraps the report DataReq under tag 1 so it is sent as one request; build(isInit) carries the
 * DataReq reference across unchanged.
 */
package tbclient.ReportCartoon;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request envelope of a report of a chapter: its data.
 */
public final class ReportCartoonReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private ReportCartoonReqIdl(Builder builder, boolean isInit) {
        super(builder);
        // Both branches copy data as given, so isInit never adds a default DataReq and a missing
        // payload stays null.
        if (isInit) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<ReportCartoonReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null message skips the copy and leaves data null.
         */
        public Builder(ReportCartoonReqIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public ReportCartoonReqIdl build(boolean isInit) {
            return new ReportCartoonReqIdl(this, isInit);
        }
    }
}
