/*
 * Holds the list of ReportType entries from a report-reason reply; isInit decides how a null list
 * is treated.
 */
package tbclient.GetReportType;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * The report reasons a user can choose.
 */
public final class DataRes extends Message {
    public static final List<ReportType> DEFAULT_REPORT_TYPE = Collections.emptyList();
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public final List<ReportType> report_type;

    private DataRes(Builder builder, boolean isInit) {
        super(builder);
        // With isInit true, a null list becomes the shared, unmodifiable DEFAULT_REPORT_TYPE.
        // Otherwise, and always on the false path, the list goes through immutableCopyOf.
        if (isInit) {
            this.report_type = builder.report_type == null ? DEFAULT_REPORT_TYPE : immutableCopyOf(builder.report_type);
            return;
        }
        this.report_type = immutableCopyOf(builder.report_type);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<ReportType> report_type;

        public Builder() {
        }

        /**
         * The list is passed through copyOf rather than assigned directly.
         */
        public Builder(DataRes message) {
            super(message);
            if (message == null) {
                return;
            }
            this.report_type = copyOf(message.report_type);
        }

        @Override
        public DataRes build(boolean isInit) {
            return new DataRes(this, isInit);
        }
    }
}
