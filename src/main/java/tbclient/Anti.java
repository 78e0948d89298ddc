/*
 * A Wire protobuf message of the user's anti state, made only through its Builder. build(isInit)
 * with isInit true replaces every field the builder left null with its DEFAULT_ value; with false,
 * null fields stay null. All fields are final, so a built message never changes.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * What the user may do in a forum: ifpost 0 forbids posting, with forbid_info the reason; block_stat 1 forbidden, 2 needs a bound phone, 3 frozen; vcode_stat 1 posts need a code; voice_message replaces the voice tool.
 */
public final class Anti extends Message {
    /**
     * The values used for absent fields when the message is built with isInit true.
     */
    public static final Integer DEFAULT_IFPOST = Integer.valueOf(0);
    public static final Integer DEFAULT_FORBID_FLAG = Integer.valueOf(0);
    public static final String DEFAULT_FORBID_INFO = "";
    public static final String DEFAULT_VOICE_MESSAGE = "";
    public static final Integer DEFAULT_BLOCK_STAT = Integer.valueOf(0);
    public static final Integer DEFAULT_VCODE_STAT = Integer.valueOf(0);

    /**
     * Each field's tag and wire type must match the server's schema, or decoding reads the wrong
     * values.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer ifpost;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer forbid_flag;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String forbid_info;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String voice_message;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer block_stat;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer vcode_stat;

    private Anti(Builder builder, boolean isInit) {
        super(builder);
        // The condition is (isInit && builder.ifpost == null), so with isInit true and no value
        // ifpost becomes 0, while with isInit false it stays null; a value that was set is always
        // kept.
        this.ifpost = isInit && builder.ifpost == null ? DEFAULT_IFPOST : builder.ifpost;
        this.forbid_flag = isInit && builder.forbid_flag == null ? DEFAULT_FORBID_FLAG : builder.forbid_flag;
        this.forbid_info = isInit && builder.forbid_info == null ? DEFAULT_FORBID_INFO : builder.forbid_info;
        this.voice_message = isInit && builder.voice_message == null ? DEFAULT_VOICE_MESSAGE : builder.voice_message;
        this.block_stat = isInit && builder.block_stat == null ? DEFAULT_BLOCK_STAT : builder.block_stat;
        this.vcode_stat = isInit && builder.vcode_stat == null ? DEFAULT_VCODE_STAT : builder.vcode_stat;
    }

    public static final class Builder extends Message.Builder<Anti> {
        /**
         * Public fields set directly; any left null are filled or kept null by build(isInit).
         */
        public Integer ifpost;
        public Integer forbid_flag;
        public String forbid_info;
        public String voice_message;
        public Integer block_stat;
        public Integer vcode_stat;

        public Builder() {
        }

        @Override
        public Anti build(boolean isInit) {
            // Passes isInit through to the constructor, which decides whether defaults fill absent
            // fields.
            return new Anti(this, isInit);
        }
    }
}
