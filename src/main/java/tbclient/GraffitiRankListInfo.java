package tbclient;

import com.squareup.wire.Message;

/**
 * A graffiti ranking of the video page. Nothing in this build reads its fields, so it has none yet.
 */
public final class GraffitiRankListInfo extends Message {

	private GraffitiRankListInfo(Builder builder, boolean isInit) {
		super(builder);

	}

	public static final class Builder extends Message.Builder<GraffitiRankListInfo> {

		public Builder() {}

		public Builder(GraffitiRankListInfo message) {
			super(message);

		}

		@Override
		public GraffitiRankListInfo build(boolean isInit){
			return new GraffitiRankListInfo(this, isInit);
		}
	}

}
