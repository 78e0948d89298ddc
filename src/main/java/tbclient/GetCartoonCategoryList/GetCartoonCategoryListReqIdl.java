/*
 * Wraps a GetCartoonCategoryList DataReq as the single field of the request message, built through
 * its Builder.
 */
package tbclient.GetCartoonCategoryList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request envelope of one page of a category's cartoons: its data.
 */
public final class GetCartoonCategoryListReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * data has no default constant, so both branches store the builder's value unchanged, and a
     * null data stays null.
     */
    private GetCartoonCategoryListReqIdl(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetCartoonCategoryListReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null message returns early and leaves data null, the same state the no-argument
         * constructor gives.
         */
        public Builder(GetCartoonCategoryListReqIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public GetCartoonCategoryListReqIdl build(boolean isInit) {
            return new GetCartoonCategoryListReqIdl(this, isInit);
        }
    }
}
