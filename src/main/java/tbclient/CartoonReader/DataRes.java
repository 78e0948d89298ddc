/*
 * Holds one cartoon-reader response as an immutable Wire protobuf message, assembled through the
 * mutable nested Builder. Callers fill the Builder's public fields, either from scratch or seeded
 * from an existing message, then call build, which hands the Builder to the private constructor.
 * The constructor assigns each final field once. With checkRequiredFields true it replaces each
 * null with its DEFAULT_ constant; with it false it keeps nulls as they are.
 */
package tbclient.CartoonReader;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DataRes extends Message {

    /**
     * These defaults apply only when build runs with checkRequiredFields true. For the four string
     * fields, the constructor writes a literal directly instead of reading these constants, so
     * editing a string constant here does not change what the constructor assigns.
     */
    public static final String DEFAULT_CHAPTER_NAME = "";
    public static final String DEFAULT_FORUM_NAME = "";
    public static final String DEFAULT_SHARE_TITLE = "";
    public static final String DEFAULT_ZIP_URL = "";
    public static final Integer DEFAULT_COMMENTS_NUM = 0;
    public static final Long DEFAULT_FORUM_ID = 0L;
    public static final Integer DEFAULT_IS_FAVOR = 0;
    public static final Integer DEFAULT_IS_LIKE = 0;
    public static final Long DEFAULT_POST_ID = 0L;
    public static final Long DEFAULT_THREAD_ID = 0L;
    public static final List<Images> DEFAULT_IMAGES = Collections.emptyList();
    public static final Integer DEFAULT_ZIP_SIZE = 0;
    /**
     * Each tag number is the field's key on the wire and must stay stable, or encoded data will
     * decode into the wrong field. The Datatype fixes the encoding, for example INT64 for the
     * three id fields.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer is_favor;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer comments_num;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String zip_url;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String chapter_name;
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long thread_id;
    @ProtoField(label = Message.Label.REPEATED, tag = 7)
    public final List<Images> images;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer zip_size;
    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long post_id;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer is_like;
    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long forum_id;
    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String forum_name;
    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public final String share_title;

    // When the flag is set, unset builder fields fall back to their defaults.
    private DataRes(Builder builder, boolean checkRequiredFields) {
        // super(builder) must come first. Because the fields are final, each branch below has to
        // assign all twelve of them exactly once.
        super(builder);
        if (checkRequiredFields) {
            // Example: a Builder with only is_favor = 1, built with the flag true, yields is_favor
            // 1, comments_num 0 and thread_id 0, with images equal to DEFAULT_IMAGES. Built with
            // the flag false, comments_num and thread_id stay null.
            if (builder.is_favor == null) {
                this.is_favor = DEFAULT_IS_FAVOR;
            } else {
                this.is_favor = builder.is_favor;
            }
            if (builder.comments_num == null) {
                this.comments_num = DEFAULT_COMMENTS_NUM;
            } else {
                this.comments_num = builder.comments_num;
            }
            if (builder.zip_url == null) {
                this.zip_url = "";
            } else {
                this.zip_url = builder.zip_url;
            }
            if (builder.chapter_name == null) {
                this.chapter_name = "";
            } else {
                this.chapter_name = builder.chapter_name;
            }
            if (builder.thread_id == null) {
                this.thread_id = DEFAULT_THREAD_ID;
            } else {
                this.thread_id = builder.thread_id;
            }
            // A null list takes the shared DEFAULT_IMAGES instance. A non-null list goes through
            // immutableCopyOf instead of being stored as the Builder's own list.
            if (builder.images == null) {
                this.images = DEFAULT_IMAGES;
            } else {
                this.images = immutableCopyOf(builder.images);
            }
            if (builder.zip_size == null) {
                this.zip_size = DEFAULT_ZIP_SIZE;
            } else {
                this.zip_size = builder.zip_size;
            }
            if (builder.post_id == null) {
                this.post_id = DEFAULT_POST_ID;
            } else {
                this.post_id = builder.post_id;
            }
            if (builder.is_like == null) {
                this.is_like = DEFAULT_IS_LIKE;
            } else {
                this.is_like = builder.is_like;
            }
            if (builder.forum_id == null) {
                this.forum_id = DEFAULT_FORUM_ID;
            } else {
                this.forum_id = builder.forum_id;
            }
            if (builder.forum_name == null) {
                this.forum_name = "";
            } else {
                this.forum_name = builder.forum_name;
            }
            if (builder.share_title == null) {
                this.share_title = "";
            } else {
                this.share_title = builder.share_title;
            }
        } else {
            // Without the flag, every field is taken from the Builder as is, so unset scalar and
            // string fields read as null and readers must allow for that.
            this.is_favor = builder.is_favor;
            this.comments_num = builder.comments_num;
            this.zip_url = builder.zip_url;
            this.chapter_name = builder.chapter_name;
            this.thread_id = builder.thread_id;
            this.images = immutableCopyOf(builder.images);
            this.zip_size = builder.zip_size;
            this.post_id = builder.post_id;
            this.is_like = builder.is_like;
            this.forum_id = builder.forum_id;
            this.forum_name = builder.forum_name;
            this.share_title = builder.share_title;
        }
    }

    /**
     * Holds the same twelve fields, all public and starting null; nothing is checked or defaulted
     * until build.
     */
    public static final class Builder extends Message.Builder<DataRes> {
        public Integer comments_num;
        public String chapter_name;
        public String forum_name;
        public String share_title;
        public String zip_url;
        public Integer is_favor;
        public List<Images> images;
        public Integer zip_size;
        public Integer is_like;
        public Long thread_id;
        public Long post_id;
        public Long forum_id;

        public Builder() {

        }

        /**
         * Seeds a Builder from an existing message for editing; a null message leaves every field
         * null. Only the images list goes through copyOf, while the other values are assigned
         * directly.
         */
        public Builder(DataRes message) {
            super(message);
            if (message != null) {
                this.is_favor = message.is_favor;
                this.comments_num = message.comments_num;
                this.zip_url = message.zip_url;
                this.chapter_name = message.chapter_name;
                this.thread_id = message.thread_id;
                this.images = DataRes.copyOf(message.images);
                this.zip_size = message.zip_size;
                this.post_id = message.post_id;
                this.is_like = message.is_like;
                this.forum_id = message.forum_id;
                this.forum_name = message.forum_name;
                this.share_title = message.share_title;
            }
        }

        @Override
        public DataRes build(boolean checkRequiredFields) {
            return new DataRes(this, checkRequiredFields);
        }

    }
}
