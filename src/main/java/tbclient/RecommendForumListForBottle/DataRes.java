/*
 * Response body holding the repeated ForumInfo entries of tag 1. Builder collects the list and
 * build(isInit) turns it into the message's forum_list.
 */
package tbclient.RecommendForumListForBottle;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DataRes extends Message {

	/**
	 * Shared empty list used as the default, so every initialized DataRes built without a list
	 * refers to this one instance.
	 */
	public static final List<ForumInfo> DEFAULT_FORUM_LIST = Collections.emptyList();

	@ProtoField(tag = 1, label = Message.Label.REPEATED)
	public final List<ForumInfo> forum_list;

	private DataRes(Builder builder, boolean isInit) {
		super(builder);

		// With isInit, a null builder list takes the default and never reaches immutableCopyOf.
		// Without isInit, the builder list goes to immutableCopyOf whatever it holds.
		if (isInit) {
			if (builder.forum_list == null) {
				this.forum_list = DEFAULT_FORUM_LIST;
			} else {
				this.forum_list = immutableCopyOf(builder.forum_list);
			}
			return;
		}

		this.forum_list = immutableCopyOf(builder.forum_list);
	}

	public static final class Builder extends Message.Builder<DataRes> {

		public List<ForumInfo> forum_list;

		public Builder() {}

		public Builder(DataRes message) {
			super(message);

			if (message == null) {
				return;
			}

			this.forum_list = copyOf(message.forum_list);
		}

		@Override
		public DataRes build(boolean isInit){
			return new DataRes(this, isInit);
		}
	}

}
