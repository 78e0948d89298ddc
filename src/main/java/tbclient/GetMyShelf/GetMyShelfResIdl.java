/*
 * Wraps a shelf reply: an Error block at tag 1 and the DataRes page at tag 2.
 */
package tbclient.GetMyShelf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Reply envelope of one page of the user's followed cartoons: the error block and the data.
 */
public final class GetMyShelfResIdl extends Message {
    @ProtoField(tag = 1)
    public final tbclient.Error error;
    @ProtoField(tag = 2)
    public final DataRes data;

    private GetMyShelfResIdl(Builder builder, boolean isInit) {
        super(builder);
        // Neither field has a default, so on either path error and data may each be null and need
        // checking.
        if (isInit) {
            this.error = builder.error;
            this.data = builder.data;
            return;
        }
        this.error = builder.error;
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetMyShelfResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        /**
         * Copies both references from an existing reply so one of them can be replaced before
         * rebuilding; a null message leaves both null.
         */
        public Builder(GetMyShelfResIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.error = message.error;
            this.data = message.data;
        }

        @Override
        public GetMyShelfResIdl build(boolean isInit) {
            return new GetMyShelfResIdl(this, isInit);
        }
    }
}
