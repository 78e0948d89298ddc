package tbclient.FrsPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * The recommended-users row of a forum page: its title, its place among the threads and the users.
 */
public final class RecommendUsers extends Message {
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String title;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer position;

	@ProtoField(tag = 3, label = Message.Label.REPEATED)
	public final List<tbclient.User> user_list;

	/** With isInit, numbers default to 0, strings to "" and lists to empty ones. */
	private RecommendUsers(Builder builder, boolean isInit) {
		super(builder);
		this.title = isInit && builder.title == null ? "" : builder.title;
		this.position = isInit && builder.position == null ? Integer.valueOf(0) : builder.position;
		this.user_list = immutableCopyOf(builder.user_list);
	}

	public static final class Builder extends Message.Builder<RecommendUsers> {
		public String title;
		public Integer position;
		public List<tbclient.User> user_list;

		public Builder() {}

		@Override
		public RecommendUsers build(boolean isInit) {
			return new RecommendUsers(this, isInit);
		}
	}
}
