/*
 * Wraps a GetAllChapters DataReq as the single field of the request message, which is assembled
 * through its Builder and frozen by build(isInit).
 */
package tbclient.GetAllChapters;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request envelope of the chapter list of a cartoon: its data.
 */
public final class GetAllChaptersReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * data has no default constant, so both branches store the builder's value unchanged, and a
     * null data stays null.
     */
    private GetAllChaptersReqIdl(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetAllChaptersReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null message leaves data null, which is the same state the no-argument constructor
         * gives.
         */
        public Builder(GetAllChaptersReqIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public GetAllChaptersReqIdl build(boolean isInit) {
            return new GetAllChaptersReqIdl(this, isInit);
        }
    }
}
