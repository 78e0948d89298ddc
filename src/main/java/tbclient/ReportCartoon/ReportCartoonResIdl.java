/*
 * The reply has no payload beyond error, so a caller learns how a report went only from that
 * block, which may itself be null.
 */
package tbclient.ReportCartoon;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Reply envelope of a report of a chapter: the error block.
 */
public final class ReportCartoonResIdl extends Message {
    @ProtoField(tag = 1)
    public final tbclient.Error error;

    private ReportCartoonResIdl(Builder builder, boolean isInit) {
        super(builder);
        // No default applies to error in either branch. A reply without it builds with error null,
        // so callers must null-check before reading it.
        if (isInit) {
            this.error = builder.error;
            return;
        }
        this.error = builder.error;
    }

    public static final class Builder extends Message.Builder<ReportCartoonResIdl> {
        public tbclient.Error error;

        public Builder() {
        }

        public Builder(ReportCartoonResIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.error = message.error;
        }

        @Override
        public ReportCartoonResIdl build(boolean isInit) {
            return new ReportCartoonResIdl(this, isInit);
        }
    }
}
