package tbclient.FrsPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A forum: id, name and the ids of the banner threads last shown.
 */
public final class ForumInfo extends Message {
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String name;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String last_ids;

	/** With isInit, numbers default to 0, strings to "" and lists to empty ones. */
	private ForumInfo(Builder builder, boolean isInit) {
		super(builder);
		this.id = isInit && builder.id == null ? Long.valueOf(0L) : builder.id;
		this.name = isInit && builder.name == null ? "" : builder.name;
		this.last_ids = isInit && builder.last_ids == null ? "" : builder.last_ids;
	}

	public static final class Builder extends Message.Builder<ForumInfo> {
		public Long id;
		public String name;
		public String last_ids;

		public Builder() {}

		@Override
		public ForumInfo build(boolean isInit) {
			return new ForumInfo(this, isInit);
		}
	}
}
