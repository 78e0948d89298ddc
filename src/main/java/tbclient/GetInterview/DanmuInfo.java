/*
 * Represents one barrage line with its text, an author User message and a post id. It is built
 * through a Builder whose build(isInit) controls whether defaults are filled in.
 */
package tbclient.GetInterview;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.User;

/**
 * One barrage line of a live interview.
 */
public final class DanmuInfo extends Message {
    /**
     * These defaults replace a null content and a null post_id, but only when the message is built
     * with isInit true.
     */
    public static final String DEFAULT_CONTENT = "";
    public static final Long DEFAULT_POST_ID = Long.valueOf(0L);

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String content;

    @ProtoField(tag = 2)
    public final User author;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long post_id;

    private DanmuInfo(Builder builder, boolean isInit) {
        super(builder);
        // Only build(true) swaps a null content for "" and a null post_id for 0; build(false)
        // keeps both nulls.
        this.content = isInit && builder.content == null ? DEFAULT_CONTENT : builder.content;
        // author is a message with no default, so it is stored as given, possibly null, whatever
        // isInit is.
        this.author = builder.author;
        this.post_id = isInit && builder.post_id == null ? DEFAULT_POST_ID : builder.post_id;
    }

    public static final class Builder extends Message.Builder<DanmuInfo> {
        public String content;
        public User author;
        public Long post_id;

        public Builder() {
        }

        @Override
        public DanmuInfo build(boolean isInit) {
            return new DanmuInfo(this, isInit);
        }
    }
}
