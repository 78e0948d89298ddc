/*
 * Holds a forum's book store as one repeated field of CartoonInfo messages, the same element type
 * the category list uses. The field is assembled through the Builder and frozen by build(isInit).
 */
package tbclient.GetBookStore;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * The cartoons a forum's book store offers.
 */
public final class DataRes extends Message {
    /**
     * This immutable empty list stands in for a null cartoon_list, but only at build(true).
     */
    public static final List<tbclient.GetCartoonCategoryList.CartoonInfo> DEFAULT_CARTOON_LIST = Collections.emptyList();
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public final List<tbclient.GetCartoonCategoryList.CartoonInfo> cartoon_list;

    /**
     * A non-null list in the init branch is passed to immutableCopyOf.
     */
    private DataRes(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.cartoon_list = builder.cartoon_list == null ? DEFAULT_CARTOON_LIST : immutableCopyOf(builder.cartoon_list);
            return;
        }
        // In the non-init branch, a null cartoon_list is handed straight to immutableCopyOf
        // instead of being replaced by the default.
        this.cartoon_list = immutableCopyOf(builder.cartoon_list);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<tbclient.GetCartoonCategoryList.CartoonInfo> cartoon_list;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
            if (message == null) {
                return;
            }
            // The list goes through copyOf when a builder is seeded from an existing message.
            this.cartoon_list = copyOf(message.cartoon_list);
        }

        @Override
        public DataRes build(boolean isInit) {
            return new DataRes(this, isInit);
        }
    }
}
