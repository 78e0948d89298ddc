/*
 * Outer request envelope that wraps one DataReq under tag 1; the caller fills Builder.data and
 * build(isInit) produces the message. Both constructor branches assign data unchanged, so isInit
 * never supplies a default DataReq and a missing one stays null.
 */
package tbclient.RecommendForumListForBottle;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RecommendForumListForBottleReqIdl extends Message {

	@ProtoField(tag = 1)
	public final DataReq data;

	private RecommendForumListForBottleReqIdl(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.data = builder.data;
			return;
		}

		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<RecommendForumListForBottleReqIdl> {

		public DataReq data;

		public Builder() {}

		public Builder(RecommendForumListForBottleReqIdl message) {
			super(message);

			if (message == null) {
				return;
			}

			this.data = message.data;
		}

		@Override
		public RecommendForumListForBottleReqIdl build(boolean isInit){
			return new RecommendForumListForBottleReqIdl(this, isInit);
		}
	}

}
