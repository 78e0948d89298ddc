/*
 * Describes one recommended forum as the response lists it: its id, name, avatar string and thread
 * count, each an optional protobuf field. DataRes holds these in forum_list. Builder gathers the
 * four values, and build(isInit) decides whether missing ones get defaults or stay null.
 */
package tbclient.RecommendForumListForBottle;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ForumInfo extends Message {

	/**
	 * Defaults apply only when the message is built with isInit: 0 for the two INT64 fields and
	 * the empty string for the two strings.
	 */
	public static final Long DEFAULT_FORUM_ID = Long.valueOf(0L);
	public static final String DEFAULT_FORUM_NAME = "";
	public static final String DEFAULT_AVATAR = "";
	public static final Long DEFAULT_THREAD_COUNT = Long.valueOf(0L);

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long forum_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String forum_name;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String avatar;

	@ProtoField(tag = 4, type = Message.Datatype.INT64)
	public final Long thread_count;

	private ForumInfo(Builder builder, boolean isInit) {
		super(builder);

		// Each null builder field is swapped for its default, so an initialized ForumInfo has no
		// null fields. For example, a builder with only forum_name set yields forum_id 0, avatar
		// "" and thread_count 0.
		if (isInit) {
			if (builder.forum_id == null) {
				this.forum_id = DEFAULT_FORUM_ID;
			} else {
				this.forum_id = builder.forum_id;
			}
			if (builder.forum_name == null) {
				this.forum_name = DEFAULT_FORUM_NAME;
			} else {
				this.forum_name = builder.forum_name;
			}
			if (builder.avatar == null) {
				this.avatar = DEFAULT_AVATAR;
			} else {
				this.avatar = builder.avatar;
			}
			if (builder.thread_count == null) {
				this.thread_count = DEFAULT_THREAD_COUNT;
			} else {
				this.thread_count = builder.thread_count;
			}
			return;
		}

		// Without isInit, fields are taken as-is, so unset ones stay null and readers must check
		// them before unboxing.
		this.forum_id = builder.forum_id;
		this.forum_name = builder.forum_name;
		this.avatar = builder.avatar;
		this.thread_count = builder.thread_count;
	}

	public static final class Builder extends Message.Builder<ForumInfo> {

		public Long forum_id;

		public String forum_name;

		public String avatar;

		public Long thread_count;

		public Builder() {}

		/**
		 * A null message leaves every field null, which is the same state the empty constructor
		 * gives.
		 */
		public Builder(ForumInfo message) {
			super(message);

			if (message == null) {
				return;
			}

			this.forum_id = message.forum_id;
			this.forum_name = message.forum_name;
			this.avatar = message.avatar;
			this.thread_count = message.thread_count;
		}

		@Override
		public ForumInfo build(boolean isInit){
			return new ForumInfo(this, isInit);
		}
	}

}
