/*
 * Holds the GetHotGod reply payload: a repeated list of User messages, two repeated int64 lists of
 * user ids, and an int32 has_more. The Builder gathers these, and build(isInit) passes it to the
 * constructor. The constructor either replaces nulls with the DEFAULT_ constants or keeps the
 * builder's values.
 */
package tbclient.GetHotGod;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.User;

public final class DataRes extends Message {
	/**
	 * The three list defaults are immutable empty lists and has_more defaults to 0; all of them
	 * are used only by build(true).
	 */
	public static final List<User> DEFAULT_USER_LIST = Collections.emptyList();
	public static final List<Long> DEFAULT_RECOMMEND_UID_LIST = Collections.emptyList();
	public static final List<Long> DEFAULT_HOT_UID_LIST = Collections.emptyList();
	public static final Integer DEFAULT_HAS_MORE = Integer.valueOf(0);

	@ProtoField(tag = 1, label = Message.Label.REPEATED)
	public final List<User> user_list;

	@ProtoField(tag = 2, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
	public final List<Long> recommend_uid_list;

	@ProtoField(tag = 3, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
	public final List<Long> hot_uid_list;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer has_more;

	private DataRes(Builder builder, boolean isInit) {
		super(builder);
		// Each non-null list goes through immutableCopyOf, and a null list becomes its empty
		// default.
		if (isInit) {
			this.user_list = builder.user_list == null ? DEFAULT_USER_LIST : immutableCopyOf(builder.user_list);
			this.recommend_uid_list = builder.recommend_uid_list == null ? DEFAULT_RECOMMEND_UID_LIST : immutableCopyOf(builder.recommend_uid_list);
			this.hot_uid_list = builder.hot_uid_list == null ? DEFAULT_HOT_UID_LIST : immutableCopyOf(builder.hot_uid_list);
			this.has_more = builder.has_more == null ? DEFAULT_HAS_MORE : builder.has_more;
			return;
		}
		// No defaults apply here: every list is passed to immutableCopyOf as is, null or not, and
		// has_more may stay null.
		this.user_list = immutableCopyOf(builder.user_list);
		this.recommend_uid_list = immutableCopyOf(builder.recommend_uid_list);
		this.hot_uid_list = immutableCopyOf(builder.hot_uid_list);
		this.has_more = builder.has_more;
	}

	/**
	 * The Builder has only a no-argument constructor, so seeding it from an existing DataRes means
	 * assigning the fields by hand.
	 */
	public static final class Builder extends Message.Builder<DataRes> {
		public List<User> user_list;
		public List<Long> recommend_uid_list;
		public List<Long> hot_uid_list;
		public Integer has_more;

		public Builder() {}

		@Override
		public DataRes build(boolean isInit) {
			return new DataRes(this, isInit);
		}
	}
}
