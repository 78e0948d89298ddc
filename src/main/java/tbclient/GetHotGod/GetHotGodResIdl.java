/*
 * Pairs the error block with the GetHotGod DataRes in the reply, built through a Builder.
 */
package tbclient.GetHotGod;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

public final class GetHotGodResIdl extends Message {
	@ProtoField(tag = 1)
	public final Error error;

	@ProtoField(tag = 2)
	public final DataRes data;

	/**
	 * Both fields are messages without defaults, so each is copied from the builder as is,
	 * whatever isInit says.
	 */
	private GetHotGodResIdl(Builder builder, boolean isInit) {
		super(builder);
		this.error = builder.error;
		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<GetHotGodResIdl> {
		public Error error;
		public DataRes data;

		public Builder() {}

		@Override
		public GetHotGodResIdl build(boolean isInit) {
			return new GetHotGodResIdl(this, isInit);
		}
	}
}
