/*
 * Carries shelf request data: the shared common block plus the two integers pn and rn, both
 * defaulting to 0. GetMyShelfReqIdl wraps it, and the constructor fills defaults only when isInit
 * is true.
 */
package tbclient.GetMyShelf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request data of one page of the user's followed cartoons.
 */
public final class DataReq extends Message {
    public static final Integer DEFAULT_PN = 0;
    public static final Integer DEFAULT_RN = 0;
    @ProtoField(tag = 1)
    public final tbclient.CommonReq common;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer pn;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer rn;

    /**
     * common has no default, so it is copied unchanged on both paths; only pn and rn can become 0.
     */
    private DataReq(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.common = builder.common;
            this.pn = builder.pn == null ? DEFAULT_PN : builder.pn;
            this.rn = builder.rn == null ? DEFAULT_RN : builder.rn;
            return;
        }
        this.common = builder.common;
        this.pn = builder.pn;
        this.rn = builder.rn;
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public tbclient.CommonReq common;
        public Integer pn;
        public Integer rn;

        public Builder() {
        }

        /**
         * Copies the three references from an existing request so one field can be changed and the
         * request rebuilt; a null message leaves the builder empty.
         */
        public Builder(DataReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.common = message.common;
            this.pn = message.pn;
            this.rn = message.rn;
        }

        @Override
        public DataReq build(boolean isInit) {
            return new DataReq(this, isInit);
        }
    }
}
