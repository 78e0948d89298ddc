/*
 * Pairs the error block with the DataRes payload of a chapter-list reply. The Builder collects
 * both, and build(isInit) freezes them into the message.
 */
package tbclient.GetAllChapters;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Reply envelope of the chapter list of a cartoon: the error block and the data.
 */
public final class GetAllChaptersResIdl extends Message {
    @ProtoField(tag = 1)
    public final tbclient.Error error;
    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * Neither error nor data has a default, so isInit changes nothing here. Each field is copied
     * from the builder, null included.
     */
    private GetAllChaptersResIdl(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.error = builder.error;
            this.data = builder.data;
            return;
        }
        this.error = builder.error;
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetAllChaptersResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        /**
         * Copies both fields from an existing reply so one can be replaced before rebuilding. A
         * null message skips the copy and leaves both null.
         */
        public Builder(GetAllChaptersResIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.error = message.error;
            this.data = message.data;
        }

        @Override
        public GetAllChaptersResIdl build(boolean isInit) {
            return new GetAllChaptersResIdl(this, isInit);
        }
    }
}
