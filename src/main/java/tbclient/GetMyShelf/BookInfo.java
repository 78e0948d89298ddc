/*
 * Models one cartoon entry of a shelf page; these entries fill DataRes.followed_cartoon. The
 * constructor branches on isInit. The true branch replaces each null with its default (0, or an
 * empty string for the two text fields) and returns early. The false branch copies the builder as
 * is. Builder(BookInfo) loads an existing message's fields, so a copy can be edited and rebuilt.
 */
package tbclient.GetMyShelf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A followed cartoon: id, name, cover, forum and its newest chapter.
 */
public final class BookInfo extends Message {
    /**
     * After an isInit build, none of the five fields is null.
     */
    public static final Long DEFAULT_CARTOON_ID = 0L;
    public static final String DEFAULT_CARTOON_NAME = "";
    public static final String DEFAULT_COVER_IMG = "";
    public static final Long DEFAULT_FORUM_ID = 0L;
    public static final Integer DEFAULT_CHAPTER_TOTAL = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long cartoon_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String cartoon_name;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String cover_img;
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long forum_id;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer chapter_total;

    private BookInfo(Builder builder, boolean isInit) {
        super(builder);
        // The early return ensures each final field is assigned exactly once on each path, as Java
        // requires.
        if (isInit) {
            this.cartoon_id = builder.cartoon_id == null ? DEFAULT_CARTOON_ID : builder.cartoon_id;
            this.cartoon_name = builder.cartoon_name == null ? DEFAULT_CARTOON_NAME : builder.cartoon_name;
            this.cover_img = builder.cover_img == null ? DEFAULT_COVER_IMG : builder.cover_img;
            this.forum_id = builder.forum_id == null ? DEFAULT_FORUM_ID : builder.forum_id;
            this.chapter_total = builder.chapter_total == null ? DEFAULT_CHAPTER_TOTAL : builder.chapter_total;
            return;
        }
        this.cartoon_id = builder.cartoon_id;
        this.cartoon_name = builder.cartoon_name;
        this.cover_img = builder.cover_img;
        this.forum_id = builder.forum_id;
        this.chapter_total = builder.chapter_total;
    }

    public static final class Builder extends Message.Builder<BookInfo> {
        public Long cartoon_id;
        public String cartoon_name;
        public String cover_img;
        public Long forum_id;
        public Integer chapter_total;

        public Builder() {
        }

        /**
         * A null message leaves every field null, so building right after with isInit true gives
         * an all-default BookInfo.
         */
        public Builder(BookInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            this.cartoon_id = message.cartoon_id;
            this.cartoon_name = message.cartoon_name;
            this.cover_img = message.cover_img;
            this.forum_id = message.forum_id;
            this.chapter_total = message.chapter_total;
        }

        @Override
        public BookInfo build(boolean isInit) {
            return new BookInfo(this, isInit);
        }
    }
}
