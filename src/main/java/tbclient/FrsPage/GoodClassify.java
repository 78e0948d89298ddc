package tbclient.FrsPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A good tab of a forum: its id and name.
 */
public final class GoodClassify extends Message {
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer class_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String class_name;

	/** With isInit, numbers default to 0 and strings to "". */
	private GoodClassify(Builder builder, boolean isInit) {
		super(builder);
		this.class_id = isInit && builder.class_id == null ? Integer.valueOf(0) : builder.class_id;
		this.class_name = isInit && builder.class_name == null ? "" : builder.class_name;
	}

	public static final class Builder extends Message.Builder<GoodClassify> {
		public Integer class_id;
		public String class_name;

		public Builder() {}

		@Override
		public GoodClassify build(boolean isInit) {
			return new GoodClassify(this, isInit);
		}
	}
}
