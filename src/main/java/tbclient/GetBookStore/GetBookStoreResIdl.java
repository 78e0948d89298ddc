/*
 * Pairs the error block with the book store DataRes in the reply. The Builder gathers both, and
 * build(isInit) yields the message.
 */
package tbclient.GetBookStore;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Reply envelope of the book store of a forum: the error block and the data.
 */
public final class GetBookStoreResIdl extends Message {
    @ProtoField(tag = 1)
    public final tbclient.Error error;
    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * Neither field has a default, so isInit changes nothing, and both values are stored exactly
     * as the builder holds them.
     */
    private GetBookStoreResIdl(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.error = builder.error;
            this.data = builder.data;
            return;
        }
        this.error = builder.error;
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetBookStoreResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing reply for editing and rebuilding. A null message leaves
         * both fields null.
         */
        public Builder(GetBookStoreResIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.error = message.error;
            this.data = message.data;
        }

        @Override
        public GetBookStoreResIdl build(boolean isInit) {
            return new GetBookStoreResIdl(this, isInit);
        }
    }
}
