/*
 * Describes one page image as a Wire message with a STRING url and INT32 width and height, built
 * through the nested Builder. The copy constructor lets a caller change one field of an existing
 * image and rebuild it.
 */
package tbclient.CartoonReader;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One page image of a chapter: its url and size in pixels.
 */
public final class Images extends Message {
    public static final String DEFAULT_IMG_URL = "";
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String img_url;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer width;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer height;

    /**
     * When isInit is true, each null field takes its DEFAULT_ constant: a builder with width 640
     * and nothing else gives img_url "", width 640 and height 0. When isInit is false, fields are
     * copied as is and may be null.
     */
    private Images(Builder builder, boolean isInit) {
        super(builder);
        if (isInit) {
            this.img_url = builder.img_url == null ? DEFAULT_IMG_URL : builder.img_url;
            this.width = builder.width == null ? DEFAULT_WIDTH : builder.width;
            this.height = builder.height == null ? DEFAULT_HEIGHT : builder.height;
            return;
        }
        this.img_url = builder.img_url;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static final class Builder extends Message.Builder<Images> {
        public String img_url;
        public Integer width;
        public Integer height;

        public Builder() {
        }

        /**
         * A null message leaves every field of the new builder null.
         */
        public Builder(Images message) {
            super(message);
            if (message == null) {
                return;
            }
            this.img_url = message.img_url;
            this.width = message.width;
            this.height = message.height;
        }

        @Override
        public Images build(boolean isInit) {
            return new Images(this, isInit);
        }
    }
}
