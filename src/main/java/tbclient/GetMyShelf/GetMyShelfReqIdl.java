/*
 * Wraps a shelf DataReq as field 1 of the request envelope.
 */
package tbclient.GetMyShelf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request envelope of one page of the user's followed cartoons: its data.
 */
public final class GetMyShelfReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private GetMyShelfReqIdl(Builder builder, boolean isInit) {
        super(builder);
        // Both branches make the same assignment, so isInit has no effect here and data may be
        // null.
        if (isInit) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetMyShelfReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null message leaves data null; otherwise the builder takes the same DataReq reference.
         */
        public Builder(GetMyShelfReqIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public GetMyShelfReqIdl build(boolean isInit) {
            return new GetMyShelfReqIdl(this, isInit);
        }
    }
}
