/*
 * Outer response envelope pairing a tbclient.Error block under tag 1 with the DataRes payload
 * under tag 2, which carries the ForumInfo list.
 */
package tbclient.RecommendForumListForBottle;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RecommendForumListForBottleResIdl extends Message {

	@ProtoField(tag = 1)
	public final tbclient.Error error;

	@ProtoField(tag = 2)
	public final DataRes data;

	private RecommendForumListForBottleResIdl(Builder builder, boolean isInit) {
		super(builder);

		// Neither nested message gets a default in either branch. A reply missing error or data
		// leaves that field null, so callers must check both before reading the forum list.
		if (isInit) {
			this.error = builder.error;
			this.data = builder.data;
			return;
		}

		this.error = builder.error;
		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<RecommendForumListForBottleResIdl> {

		public tbclient.Error error;

		public DataRes data;

		public Builder() {}

		/**
		 * Copies both references from an existing reply; a null reply leaves the builder empty.
		 */
		public Builder(RecommendForumListForBottleResIdl message) {
			super(message);

			if (message == null) {
				return;
			}

			this.error = message.error;
			this.data = message.data;
		}

		@Override
		public RecommendForumListForBottleResIdl build(boolean isInit){
			return new RecommendForumListForBottleResIdl(this, isInit);
		}
	}

}
