/*
 * Wraps a GetBookCover DataReq as the only field of the request message, built through its
 * Builder.
 */
package tbclient.GetBookCover;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request envelope of the cover of the cartoon of a forum: its data.
 */
public final class GetBookCoverReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * data has no default constant, so both branches store the builder's value unchanged, and null
     * stays null.
     */
    private GetBookCoverReqIdl(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetBookCoverReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null message returns early and leaves data null, the same as the no-argument
         * constructor.
         */
        public Builder(GetBookCoverReqIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public GetBookCoverReqIdl build(boolean isInit) {
            return new GetBookCoverReqIdl(this, isInit);
        }
    }
}
