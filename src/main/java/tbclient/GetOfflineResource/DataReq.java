/*
 * Requests the offline resources of one cartoon, identified by cartoon_id, along with the shared
 * common block. GetOfflineResourceReqIdl wraps it.
 */
package tbclient.GetOfflineResource;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request data of the offline resources (chapter zips) of a cartoon.
 */
public final class DataReq extends Message {
    public static final Long DEFAULT_CARTOON_ID = 0L;
    @ProtoField(tag = 1)
    public final tbclient.CommonReq common;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long cartoon_id;

    private DataReq(Builder builder, boolean isInit) {
        super(builder);
        // Only cartoon_id gets a default (0) under isInit; common is copied unchanged on both
        // paths.
        if (isInit) {
            this.common = builder.common;
            this.cartoon_id = builder.cartoon_id == null ? DEFAULT_CARTOON_ID : builder.cartoon_id;
            return;
        }
        this.common = builder.common;
        this.cartoon_id = builder.cartoon_id;
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public tbclient.CommonReq common;
        public Long cartoon_id;

        public Builder() {
        }

        /**
         * Loads an existing request's two references; a null message leaves both null.
         */
        public Builder(DataReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.common = message.common;
            this.cartoon_id = message.cartoon_id;
        }

        @Override
        public DataReq build(boolean isInit) {
            return new DataReq(this, isInit);
        }
    }
}
