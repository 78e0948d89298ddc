/*
 * Holds one content piece of a post as a flat message. Which fields carry data depends on type,
 * and the others stay at their defaults. All twelve fields have a DEFAULT_ constant, so nothing in
 * an isInit-built PbContent is null. With isInit false, unset fields remain null.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One piece of a post: type 0 text, 1 link (link), 3 image (src, cdn_src, big_src, origin_src, bsize "w,h"), 4 mention of user uid, 10 voice (voice_md5, during_time in ms).
 */
public final class PbContent extends Message {
    /**
     * The default type is 0, so an unset type reads as a text piece after an isInit build.
     */
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_LINK = "";
    public static final String DEFAULT_SRC = "";
    public static final String DEFAULT_BSIZE = "";
    public static final String DEFAULT_BIG_SRC = "";
    public static final String DEFAULT_CDN_SRC = "";
    public static final String DEFAULT_ORIGIN_SRC = "";
    public static final Integer DEFAULT_ORIGIN_SIZE = Integer.valueOf(0);
    public static final String DEFAULT_VOICE_MD5 = "";
    public static final Integer DEFAULT_DURING_TIME = Integer.valueOf(0);
    public static final Long DEFAULT_UID = Long.valueOf(0L);

    /**
     * UINT32 is held in a signed Integer, so a value of 2^31 or more reads as negative in Java.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer type;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String text;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String link;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String src;

    /**
     * For example, "640,480" split on the comma gives a width of 640 and a height of 480.
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String bsize;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String big_src;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String cdn_src;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String origin_src;

    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer origin_size;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String voice_md5;

    /**
     * The value is in milliseconds, so 3500 is a 3.5-second voice piece.
     */
    @ProtoField(tag = 11, type = Message.Datatype.UINT32)
    public final Integer during_time;

    /**
     * uid is INT64, so it is held as a Long and is not limited to the int range.
     */
    @ProtoField(tag = 12, type = Message.Datatype.INT64)
    public final Long uid;

    /**
     * Each line applies (isInit && field == null) ? default : field; for example, an unset link
     * becomes DEFAULT_LINK only on an isInit build.
     */
    private PbContent(Builder builder, boolean isInit) {
        super(builder);
        this.type = isInit && builder.type == null ? DEFAULT_TYPE : builder.type;
        this.text = isInit && builder.text == null ? DEFAULT_TEXT : builder.text;
        this.link = isInit && builder.link == null ? DEFAULT_LINK : builder.link;
        this.src = isInit && builder.src == null ? DEFAULT_SRC : builder.src;
        this.bsize = isInit && builder.bsize == null ? DEFAULT_BSIZE : builder.bsize;
        this.big_src = isInit && builder.big_src == null ? DEFAULT_BIG_SRC : builder.big_src;
        this.cdn_src = isInit && builder.cdn_src == null ? DEFAULT_CDN_SRC : builder.cdn_src;
        this.origin_src = isInit && builder.origin_src == null ? DEFAULT_ORIGIN_SRC : builder.origin_src;
        this.origin_size = isInit && builder.origin_size == null ? DEFAULT_ORIGIN_SIZE : builder.origin_size;
        this.voice_md5 = isInit && builder.voice_md5 == null ? DEFAULT_VOICE_MD5 : builder.voice_md5;
        this.during_time = isInit && builder.during_time == null ? DEFAULT_DURING_TIME : builder.during_time;
        this.uid = isInit && builder.uid == null ? DEFAULT_UID : builder.uid;
    }

    /**
     * Fields left null here take their defaults only on an isInit build, so only the fields that
     * the chosen type uses need to be set.
     */
    public static final class Builder extends Message.Builder<PbContent> {
        public Integer type;
        public String text;
        public String link;
        public String src;
        public String bsize;
        public String big_src;
        public String cdn_src;
        public String origin_src;
        public Integer origin_size;
        public String voice_md5;
        public Integer during_time;
        public Long uid;

        public Builder() {
        }

        @Override
        public PbContent build(boolean isInit) {
            return new PbContent(this, isInit);
        }
    }
}
