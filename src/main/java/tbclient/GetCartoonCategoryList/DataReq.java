/*
 * Carries the request payload for one page of cartoons in a category: the common request block,
 * pn, rn and the category id. The Builder holds the values, and build(isInit) decides whether
 * unset numbers become 0 or stay null.
 */
package tbclient.GetCartoonCategoryList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request data of one page of a category's cartoons.
 */
public final class DataReq extends Message {
    /**
     * All three numeric defaults are 0, so a request built with isInit true never leaves pn, rn or
     * cartoon_category_id null.
     */
    public static final Integer DEFAULT_PN = 0;
    public static final Integer DEFAULT_RN = 0;
    public static final Integer DEFAULT_CARTOON_CATEGORY_ID = 0;
    @ProtoField(tag = 1)
    public final tbclient.CommonReq common;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer pn;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer rn;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer cartoon_category_id;

    /**
     * common is a message with no default, so it is copied as is in both branches.
     */
    private DataReq(Builder builder, boolean isInit) {
        super(builder);
        // Example: with pn set to 2 and rn left null, building with isInit true gives pn 2 and rn
        // 0, and common keeps whatever the builder held.
        if (isInit) {
            this.common = builder.common;
            this.pn = builder.pn == null ? DEFAULT_PN : builder.pn;
            this.rn = builder.rn == null ? DEFAULT_RN : builder.rn;
            this.cartoon_category_id = builder.cartoon_category_id == null ? DEFAULT_CARTOON_CATEGORY_ID : builder.cartoon_category_id;
            return;
        }
        // With isInit false, unset numbers stay null instead of becoming 0, so readers must
        // null-check.
        this.common = builder.common;
        this.pn = builder.pn;
        this.rn = builder.rn;
        this.cartoon_category_id = builder.cartoon_category_id;
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public tbclient.CommonReq common;
        public Integer pn;
        public Integer rn;
        public Integer cartoon_category_id;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing request so one field, such as pn, can change before
         * rebuilding. A null message leaves all four fields null.
         */
        public Builder(DataReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.common = message.common;
            this.pn = message.pn;
            this.rn = message.rn;
            this.cartoon_category_id = message.cartoon_category_id;
        }

        @Override
        public DataReq build(boolean isInit) {
            return new DataReq(this, isInit);
        }
    }
}
