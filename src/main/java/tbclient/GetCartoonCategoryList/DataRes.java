/*
 * Holds one page of CartoonInfo entries and an int32 has_more marker. Its Builder's build(isInit)
 * chooses between filling in defaults and keeping nulls.
 */
package tbclient.GetCartoonCategoryList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * One page of cartoons and whether more follow (1).
 */
public final class DataRes extends Message {
    /**
     * has_more falls back to 0, and the list to an immutable empty list, but only at build(true).
     */
    public static final Integer DEFAULT_HAS_MORE = 0;
    public static final List<CartoonInfo> DEFAULT_CARTOON_LIST = Collections.emptyList();
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer has_more;
    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<CartoonInfo> cartoon_list;

    private DataRes(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.has_more = builder.has_more == null ? DEFAULT_HAS_MORE : builder.has_more;
            // A null list is replaced by DEFAULT_CARTOON_LIST; a non-null list is passed to
            // immutableCopyOf.
            this.cartoon_list = builder.cartoon_list == null ? DEFAULT_CARTOON_LIST : immutableCopyOf(builder.cartoon_list);
            return;
        }
        // Without isInit, has_more may stay null, and the list reaches immutableCopyOf even when
        // it is null.
        this.has_more = builder.has_more;
        this.cartoon_list = immutableCopyOf(builder.cartoon_list);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Integer has_more;
        public List<CartoonInfo> cartoon_list;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
            if (message == null) {
                return;
            }
            this.has_more = message.has_more;
            // cartoon_list goes through copyOf, while has_more is assigned directly.
            this.cartoon_list = copyOf(message.cartoon_list);
        }

        @Override
        public DataRes build(boolean isInit) {
            return new DataRes(this, isInit);
        }
    }
}
