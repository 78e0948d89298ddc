/*
 * Holds one bullet comment as an immutable protobuf message: its text, its color string and the
 * sender's user id. Values are set on the nested Builder, and build turns them into a message. The
 * isInit flag decides whether unset fields get defaults. A Builder can also be seeded from an
 * existing message to make an edited copy.
 */
package tbclient.GetBarrageList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 弹幕
 */
public final class Barrage extends Message {

	public static final String DEFAULT_CONTENT = "";
	public static final String DEFAULT_COLOR = "";
	public static final Long DEFAULT_USER_ID = Long.valueOf(0L);

	/**
	 * 弹幕内容
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String content;

	/**
	 * 弹幕颜色
	 */
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String color;

	@ProtoField(tag = 3, type = Message.Datatype.UINT64)
	public final Long user_id;

	/**
	 * When isInit is true, each null builder field is replaced: content and color by an empty
	 * string, user_id by 0. When it is false, nulls are kept as they are.
	 */
	private Barrage(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			if (builder.content == null) {
				this.content = "";
			} else {
				this.content = builder.content;
			}
			if (builder.color == null) {
				this.color = "";
			} else {
				this.color = builder.color;
			}
			if (builder.user_id == null) {
				this.user_id = DEFAULT_USER_ID;
			} else {
				this.user_id = builder.user_id;
			}
			return;
		}

		this.content = builder.content;
		this.color = builder.color;
		this.user_id = builder.user_id;
	}

	public static final class Builder extends Message.Builder<Barrage> {

		/**
		 * 弹幕内容
		 */
		public String content;

		/**
		 * 弹幕颜色
		 */
		public String color;
		public Long user_id;

		public Builder() {}

		public Builder(Barrage message) {
			super(message);
			if (message == null) {
				return;
			}

			this.content = message.content;
			this.color = message.color;
			this.user_id = message.user_id;
		}

		@Override
		public Barrage build(boolean isInit){
			return new Barrage(this, isInit);
		}
	}

}
