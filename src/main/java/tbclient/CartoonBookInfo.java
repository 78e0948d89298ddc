/*
 * A Wire protobuf message of a cartoon's id, name, cover, author and forum, made through its
 * Builder. build(isInit) with isInit true fills each field the builder left null with its DEFAULT_
 * value; with false it keeps nulls. Builder can start empty or as a copy of an existing message,
 * so one field can be changed and the result rebuilt.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A cartoon as the chapter replies describe it: id, name, cover, author and its forum.
 */
public final class CartoonBookInfo extends Message {
    /**
     * The values an absent field takes when built with isInit true: 0 for the ids and the empty
     * string for text.
     */
    public static final Long DEFAULT_CARTOON_ID = 0L;
    public static final String DEFAULT_CARTOON_NAME = "";
    public static final String DEFAULT_COVER_IMG = "";
    public static final String DEFAULT_AUTHOR = "";
    public static final Long DEFAULT_FORUM_ID = 0L;
    public static final String DEFAULT_FORUM_NAME = "";
    /**
     * The ids are INT64 on the wire and Long here; each tag must match the server's schema.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long cartoon_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String cartoon_name;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String cover_img;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String author;
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long forum_id;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String forum_name;

    private CartoonBookInfo(Builder builder, boolean isInit) {
        super(builder);
        // With isInit true, for example, a builder with only cartoon_name set gives cartoon_id 0,
        // forum_id 0 and empty strings for the other text fields.
        if (isInit) {
            this.cartoon_id = builder.cartoon_id == null ? DEFAULT_CARTOON_ID : builder.cartoon_id;
            this.cartoon_name = builder.cartoon_name == null ? DEFAULT_CARTOON_NAME : builder.cartoon_name;
            this.cover_img = builder.cover_img == null ? DEFAULT_COVER_IMG : builder.cover_img;
            this.author = builder.author == null ? DEFAULT_AUTHOR : builder.author;
            this.forum_id = builder.forum_id == null ? DEFAULT_FORUM_ID : builder.forum_id;
            this.forum_name = builder.forum_name == null ? DEFAULT_FORUM_NAME : builder.forum_name;
            return;
        }
        // Without isInit every field is taken as it stands, null included.
        this.cartoon_id = builder.cartoon_id;
        this.cartoon_name = builder.cartoon_name;
        this.cover_img = builder.cover_img;
        this.author = builder.author;
        this.forum_id = builder.forum_id;
        this.forum_name = builder.forum_name;
    }

    public static final class Builder extends Message.Builder<CartoonBookInfo> {
        public Long cartoon_id;
        public String cartoon_name;
        public String cover_img;
        public String author;
        public Long forum_id;
        public String forum_name;

        public Builder() {
        }

        /**
         * Copies every field of the given message so the result can be changed and rebuilt; a null
         * message leaves all fields null.
         */
        public Builder(CartoonBookInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            this.cartoon_id = message.cartoon_id;
            this.cartoon_name = message.cartoon_name;
            this.cover_img = message.cover_img;
            this.author = message.author;
            this.forum_id = message.forum_id;
            this.forum_name = message.forum_name;
        }

        @Override
        public CartoonBookInfo build(boolean isInit) {
            // Passes isInit through, so the caller decides whether defaults fill absent fields.
            return new CartoonBookInfo(this, isInit);
        }
    }
}
