/*
 * Holds nine optional fields of one user, each an INT64, INT32 or STRING on the wire. ThreadInfo
 * carries one as its author. Builder gathers the values, and build(isInit) turns them into a
 * message, choosing per field between a default and the raw value.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A user as the server sends one: id, names, portrait, fans, god type and intro, and whether the
 * asking user follows them.
 */
public final class User extends Message {
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String name;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String name_show;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String portrait;

	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public final Integer fans_num;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public final Integer god_type;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String intro;

	/**
	 * is_like is an INT32 rather than a boolean field, so any integer may arrive; the constructor
	 * only defaults a null to 0 and does not narrow it.
	 */
	@ProtoField(tag = 8, type = Message.Datatype.INT32)
	public final Integer is_like;

	@ProtoField(tag = 9, type = Message.Datatype.STRING)
	public final String recommend_reason;

	/** With isInit, numbers default to 0 and strings to "". */
	private User(Builder builder, boolean isInit) {
		super(builder);
		// Each ternary groups as (isInit && value == null) ? default : value. For example, built
		// with isInit false and only name set, id, portrait and the rest stay null rather than 0
		// or "".
		this.id = isInit && builder.id == null ? Long.valueOf(0L) : builder.id;
		this.name = isInit && builder.name == null ? "" : builder.name;
		this.name_show = isInit && builder.name_show == null ? "" : builder.name_show;
		this.portrait = isInit && builder.portrait == null ? "" : builder.portrait;
		this.fans_num = isInit && builder.fans_num == null ? Integer.valueOf(0) : builder.fans_num;
		this.god_type = isInit && builder.god_type == null ? Integer.valueOf(0) : builder.god_type;
		this.intro = isInit && builder.intro == null ? "" : builder.intro;
		this.is_like = isInit && builder.is_like == null ? Integer.valueOf(0) : builder.is_like;
		this.recommend_reason = isInit && builder.recommend_reason == null ? "" : builder.recommend_reason;
	}

	/**
	 * Only the empty constructor exists, so a Builder cannot be seeded from an existing User here.
	 */
	public static final class Builder extends Message.Builder<User> {
		public Long id;
		public String name;
		public String name_show;
		public String portrait;
		public Integer fans_num;
		public Integer god_type;
		public String intro;
		public Integer is_like;
		public String recommend_reason;

		public Builder() {}

		@Override
		public User build(boolean isInit) {
			return new User(this, isInit);
		}
	}
}
