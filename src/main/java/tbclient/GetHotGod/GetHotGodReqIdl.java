/*
 * Wraps a GetHotGod DataReq as the only field of the request message.
 */
package tbclient.GetHotGod;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetHotGodReqIdl extends Message {
	@ProtoField(tag = 1)
	public final DataReq data;

	/**
	 * isInit has no effect here, since data has no default and is stored as given, null included.
	 */
	private GetHotGodReqIdl(Builder builder, boolean isInit) {
		super(builder);
		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<GetHotGodReqIdl> {
		public DataReq data;

		public Builder() {}

		@Override
		public GetHotGodReqIdl build(boolean isInit) {
			return new GetHotGodReqIdl(this, isInit);
		}
	}
}
