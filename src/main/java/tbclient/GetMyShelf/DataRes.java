/*
 * Holds one shelf reply page: has_more plus a list of BookInfo entries. The constructor handles
 * the list differently depending on isInit, and Builder(DataRes) reloads an existing page for
 * editing.
 */
package tbclient.GetMyShelf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * One page of the followed cartoons and whether more follow (1).
 */
public final class DataRes extends Message {
    /**
     * An unset has_more builds as 0 under isInit, so it does not read as 1.
     */
    public static final Integer DEFAULT_HAS_MORE = 0;
    public static final List<BookInfo> DEFAULT_FOLLOWED_CARTOON = Collections.emptyList();
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer has_more;
    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<BookInfo> followed_cartoon;

    private DataRes(Builder builder, boolean isInit) {
        super(builder);
        // With isInit true, a null list becomes the shared DEFAULT_FOLLOWED_CARTOON, an empty
        // Collections.emptyList() that throws on add. With isInit false, immutableCopyOf is still
        // called, even on a null list. The GetInterview DataRes differs: it keeps the raw list on
        // that path.
        if (isInit) {
            this.has_more = builder.has_more == null ? DEFAULT_HAS_MORE : builder.has_more;
            this.followed_cartoon = builder.followed_cartoon == null ? DEFAULT_FOLLOWED_CARTOON : immutableCopyOf(builder.followed_cartoon);
            return;
        }
        this.has_more = builder.has_more;
        this.followed_cartoon = immutableCopyOf(builder.followed_cartoon);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Integer has_more;
        public List<BookInfo> followed_cartoon;

        public Builder() {
        }

        /**
         * The list goes through copyOf, while has_more is assigned as it stands.
         */
        public Builder(DataRes message) {
            super(message);
            if (message == null) {
                return;
            }
            this.has_more = message.has_more;
            this.followed_cartoon = copyOf(message.followed_cartoon);
        }

        @Override
        public DataRes build(boolean isInit) {
            return new DataRes(this, isInit);
        }
    }
}
