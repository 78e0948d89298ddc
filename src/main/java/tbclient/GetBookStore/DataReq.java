/*
 * Carries the request payload for a forum's book store: the common block and the forum id. The
 * payload is assembled through the Builder and frozen by build(isInit).
 */
package tbclient.GetBookStore;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request data of the book store of a forum.
 */
public final class DataReq extends Message {
    public static final Long DEFAULT_FORUM_ID = 0L;
    @ProtoField(tag = 1)
    public final tbclient.CommonReq common;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long forum_id;

    /**
     * build(true) replaces a null forum_id with DEFAULT_FORUM_ID, giving 0, while build(false)
     * leaves it null. common is stored as given either way.
     */
    private DataReq(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.common = builder.common;
            this.forum_id = builder.forum_id == null ? DEFAULT_FORUM_ID : builder.forum_id;
            return;
        }
        this.common = builder.common;
        this.forum_id = builder.forum_id;
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public tbclient.CommonReq common;
        public Long forum_id;

        public Builder() {
        }

        /**
         * Copies both fields from an existing request. A null message leaves both fields null, as
         * a fresh builder would.
         */
        public Builder(DataReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.common = message.common;
            this.forum_id = message.forum_id;
        }

        @Override
        public DataReq build(boolean isInit) {
            return new DataReq(this, isInit);
        }
    }
}
