/*
 * Pairs the error block with the cover DataRes in the reply. The Builder gathers both, and
 * build(isInit) produces the message.
 */
package tbclient.GetBookCover;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Reply envelope of the cover of the cartoon of a forum: the error block and the data.
 */
public final class GetBookCoverResIdl extends Message {
    @ProtoField(tag = 1)
    public final tbclient.Error error;
    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * Neither field has a default constant, so isInit has no effect: error and data are copied as
     * given, null included.
     */
    private GetBookCoverResIdl(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.error = builder.error;
            this.data = builder.data;
            return;
        }
        this.error = builder.error;
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetBookCoverResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing reply so either part can be swapped before rebuilding.
         * A null message leaves both fields null.
         */
        public Builder(GetBookCoverResIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.error = message.error;
            this.data = message.data;
        }

        @Override
        public GetBookCoverResIdl build(boolean isInit) {
            return new GetBookCoverResIdl(this, isInit);
        }
    }
}
