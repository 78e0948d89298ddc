/*
 * Holds a small and a big picture string as a Wire message, built through the nested Builder; it
 * serves as the img field of DisplayWindowInfo.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DealMedia extends Message {

	public static final String DEFAULT_SMALL_PIC = "";
	public static final String DEFAULT_BIG_PIC = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String small_pic;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String big_pic;

	private DealMedia(Builder builder, boolean isInit) {
		super(builder);
		// With isInit, a null picture becomes ""; without it, a picture the builder never set
		// stays null in the message.
		if (isInit) {
			this.small_pic = builder.small_pic == null ? DEFAULT_SMALL_PIC : builder.small_pic;
			this.big_pic = builder.big_pic == null ? DEFAULT_BIG_PIC : builder.big_pic;
			return;
		}
		this.small_pic = builder.small_pic;
		this.big_pic = builder.big_pic;
	}

	public static final class Builder extends Message.Builder<DealMedia> {
		public String small_pic;
		public String big_pic;

		public Builder() {}

		@Override
		public DealMedia build(boolean isInit) {
			return new DealMedia(this, isInit);
		}
	}
}
