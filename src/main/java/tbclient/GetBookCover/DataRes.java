/*
 * Carries the data of a GetBookCover reply: ten scalar fields plus a repeated int32 chapter_id
 * list. A Builder gathers the values, and build(isInit) hands it to the private constructor, which
 * either fills each null with its DEFAULT_ constant or keeps the builder's values as they are. The
 * Builder(DataRes) constructor works the other way, seeding a builder from an existing message so
 * fields can be edited and rebuilt.
 */
package tbclient.GetBookCover;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * A cartoon's cover: its book data, its chapters (newest first), its forum and whether the user likes that forum.
 */
public final class DataRes extends Message {
    /**
     * These defaults are applied only by build(true): numeric ids and flags fall back to 0, and
     * text fields fall back to an empty string.
     */
    public static final Long DEFAULT_CARTOON_ID = 0L;
    public static final String DEFAULT_CARTOON_NAME = "";
    public static final String DEFAULT_COVER_IMG = "";
    public static final String DEFAULT_CATEGORY_NAME = "";
    public static final String DEFAULT_AUTHOR = "";
    public static final Integer DEFAULT_STATUS = 0;
    public static final String DEFAULT_DESCRIPTION = "";
    /**
     * Collections.emptyList() is immutable, so this shared default, used when chapter_id is null
     * at build(true), cannot be added to by callers.
     */
    public static final List<Integer> DEFAULT_CHAPTER_ID = Collections.emptyList();
    public static final Long DEFAULT_FORUM_ID = 0L;
    public static final String DEFAULT_FORUM_NAME = "";
    public static final Integer DEFAULT_IS_LIKE = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long cartoon_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String cartoon_name;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String cover_img;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String category_name;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String author;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer status;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String description;
    /**
     * This is a repeated field, so each chapter id is one int32 entry of the list.
     */
    @ProtoField(tag = 8, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> chapter_id;
    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long forum_id;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String forum_name;
    /**
     * is_like is stored as a boxed int32 rather than a boolean, and build(true) turns a missing
     * value into 0.
     */
    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public final Integer is_like;

    /**
     * Both branches set every final field exactly once; they differ only in how nulls are treated.
     */
    private DataRes(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.cartoon_id = builder.cartoon_id == null ? DEFAULT_CARTOON_ID : builder.cartoon_id;
            this.cartoon_name = builder.cartoon_name == null ? DEFAULT_CARTOON_NAME : builder.cartoon_name;
            this.cover_img = builder.cover_img == null ? DEFAULT_COVER_IMG : builder.cover_img;
            this.category_name = builder.category_name == null ? DEFAULT_CATEGORY_NAME : builder.category_name;
            this.author = builder.author == null ? DEFAULT_AUTHOR : builder.author;
            this.status = builder.status == null ? DEFAULT_STATUS : builder.status;
            this.description = builder.description == null ? DEFAULT_DESCRIPTION : builder.description;
            // A null list becomes DEFAULT_CHAPTER_ID; otherwise the builder's list is passed to
            // immutableCopyOf.
            this.chapter_id = builder.chapter_id == null ? DEFAULT_CHAPTER_ID : immutableCopyOf(builder.chapter_id);
            this.forum_id = builder.forum_id == null ? DEFAULT_FORUM_ID : builder.forum_id;
            this.forum_name = builder.forum_name == null ? DEFAULT_FORUM_NAME : builder.forum_name;
            this.is_like = builder.is_like == null ? DEFAULT_IS_LIKE : builder.is_like;
            return;
        }
        // With isInit false no defaults apply, so an unset cartoon_id stays null rather than 0,
        // and readers must null-check every field.
        this.cartoon_id = builder.cartoon_id;
        this.cartoon_name = builder.cartoon_name;
        this.cover_img = builder.cover_img;
        this.category_name = builder.category_name;
        this.author = builder.author;
        this.status = builder.status;
        this.description = builder.description;
        // Unlike the init branch, this passes chapter_id to immutableCopyOf even when it is null,
        // so that helper's null handling decides the result.
        this.chapter_id = immutableCopyOf(builder.chapter_id);
        this.forum_id = builder.forum_id;
        this.forum_name = builder.forum_name;
        this.is_like = builder.is_like;
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Long cartoon_id;
        public String cartoon_name;
        public String cover_img;
        public String category_name;
        public String author;
        public Integer status;
        public String description;
        public List<Integer> chapter_id;
        public Long forum_id;
        public String forum_name;
        public Integer is_like;

        public Builder() {
        }

        /**
         * A null message returns early and leaves every field null, the same as a fresh builder.
         */
        public Builder(DataRes message) {
            super(message);
            if (message == null) {
                return;
            }
            this.cartoon_id = message.cartoon_id;
            this.cartoon_name = message.cartoon_name;
            this.cover_img = message.cover_img;
            this.category_name = message.category_name;
            this.author = message.author;
            this.status = message.status;
            this.description = message.description;
            // The chapter list goes through copyOf, while every other field is assigned directly
            // from the message.
            this.chapter_id = copyOf(message.chapter_id);
            this.forum_id = message.forum_id;
            this.forum_name = message.forum_name;
            this.is_like = message.is_like;
        }

        @Override
        public DataRes build(boolean isInit) {
            return new DataRes(this, isInit);
        }
    }
}
