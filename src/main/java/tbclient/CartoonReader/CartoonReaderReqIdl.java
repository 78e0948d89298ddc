/*
 * Wraps a single DataReq as field 1 of a Wire message. The nested Builder collects it, and
 * build(isInit) passes the builder to the private constructor.
 */
package tbclient.CartoonReader;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request envelope of the reader (one chapter of a cartoon): its data.
 */
public final class CartoonReaderReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * isInit changes nothing here: both branches copy the same reference, so data stays null
     * whenever the builder's data is null.
     */
    private CartoonReaderReqIdl(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<CartoonReaderReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(CartoonReaderReqIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public CartoonReaderReqIdl build(boolean isInit) {
            return new CartoonReaderReqIdl(this, isInit);
        }
    }
}
