/*
 * Wraps a GetBookStore DataReq as the only field of the request message, built through its
 * Builder.
 */
package tbclient.GetBookStore;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request envelope of the book store of a forum: its data.
 */
public final class GetBookStoreReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * data has no default constant, so both branches store the builder's value as is, null
     * included.
     */
    private GetBookStoreReqIdl(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetBookStoreReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null message returns early and leaves data null, matching the no-argument constructor.
         */
        public Builder(GetBookStoreReqIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public GetBookStoreReqIdl build(boolean isInit) {
            return new GetBookStoreReqIdl(this, isInit);
        }
    }
}
