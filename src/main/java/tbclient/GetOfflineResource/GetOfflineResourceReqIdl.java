/*
 * Wraps an offline-resource DataReq as field 1 of the request envelope.
 */
package tbclient.GetOfflineResource;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request envelope of the offline resources (chapter zips) of a cartoon: its data.
 */
public final class GetOfflineResourceReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private GetOfflineResourceReqIdl(Builder builder, boolean isInit) {
        super(builder);
        // Both branches assign the same reference, so isInit changes nothing and data may remain
        // null.
        if (isInit) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetOfflineResourceReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null message leaves data null; otherwise the builder shares that message's DataReq
         * reference.
         */
        public Builder(GetOfflineResourceReqIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public GetOfflineResourceReqIdl build(boolean isInit) {
            return new GetOfflineResourceReqIdl(this, isInit);
        }
    }
}
