/*
 * Pairs the error block with one page of category results in the reply. The Builder collects both,
 * and build(isInit) freezes them into the message.
 */
package tbclient.GetCartoonCategoryList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Reply envelope of one page of a category's cartoons: the error block and the data.
 */
public final class GetCartoonCategoryListResIdl extends Message {
    @ProtoField(tag = 1)
    public final tbclient.Error error;
    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * Neither error nor data has a default, so isInit has no effect: each is copied from the
     * builder, null included.
     */
    private GetCartoonCategoryListResIdl(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.error = builder.error;
            this.data = builder.data;
            return;
        }
        this.error = builder.error;
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetCartoonCategoryListResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        /**
         * Copies both fields from an existing reply so one can be replaced before rebuilding. A
         * null message leaves both fields null.
         */
        public Builder(GetCartoonCategoryListResIdl message) {
            super(message);
            if (message == null) {
                return;
            }
            this.error = message.error;
            this.data = message.data;
        }

        @Override
        public GetCartoonCategoryListResIdl build(boolean isInit) {
            return new GetCartoonCategoryListResIdl(this, isInit);
        }
    }
}
