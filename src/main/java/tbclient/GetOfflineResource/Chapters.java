/*
 * Models one downloadable chapter entry of an offline-resource reply: an integer id, a name, a zip
 * location string and a size. The constructor fills defaults only when isInit is true and returns
 * early, leaving the false branch to copy the builder unchanged. Builder(Chapters) reloads an
 * existing entry so it can be edited.
 */
package tbclient.GetOfflineResource;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One chapter offered for download: id, name and its zip.
 */
public final class Chapters extends Message {
    /**
     * On an isInit build an unset chapter reads as id 0 with empty strings and size 0, so these
     * zeros also stand for an unset value.
     */
    public static final Integer DEFAULT_CHAPTER_ID = 0;
    public static final String DEFAULT_CHAPTER_NAME = "";
    public static final String DEFAULT_ZIP_URL = "";
    public static final Integer DEFAULT_ZIP_SIZE = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer chapter_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String chapter_name;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String zip_url;
    /**
     * zip_size is INT32, so it holds at most Integer.MAX_VALUE, 2147483647.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer zip_size;

    private Chapters(Builder builder, boolean isInit) {
        super(builder);
        // With isInit false, unset fields remain null, so callers must not unbox chapter_id or
        // zip_size without a check.
        if (isInit) {
            this.chapter_id = builder.chapter_id == null ? DEFAULT_CHAPTER_ID : builder.chapter_id;
            this.chapter_name = builder.chapter_name == null ? DEFAULT_CHAPTER_NAME : builder.chapter_name;
            this.zip_url = builder.zip_url == null ? DEFAULT_ZIP_URL : builder.zip_url;
            this.zip_size = builder.zip_size == null ? DEFAULT_ZIP_SIZE : builder.zip_size;
            return;
        }
        this.chapter_id = builder.chapter_id;
        this.chapter_name = builder.chapter_name;
        this.zip_url = builder.zip_url;
        this.zip_size = builder.zip_size;
    }

    public static final class Builder extends Message.Builder<Chapters> {
        public Integer chapter_id;
        public String chapter_name;
        public String zip_url;
        public Integer zip_size;

        public Builder() {
        }

        /**
         * A null message leaves all four fields null.
         */
        public Builder(Chapters message) {
            super(message);
            if (message == null) {
                return;
            }
            this.chapter_id = message.chapter_id;
            this.chapter_name = message.chapter_name;
            this.zip_url = message.zip_url;
            this.zip_size = message.zip_size;
        }

        @Override
        public Chapters build(boolean isInit) {
            return new Chapters(this, isInit);
        }
    }
}
