/*
 * Wraps the SendBless DataReq under tag 1 as the outgoing request. The constructor assigns data as
 * given whatever isInit is, so a missing payload stays null.
 */
package tbclient.SendBless;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SendBlessReqIdl extends Message {
	@ProtoField(tag = 1)
	public final DataReq data;

	private SendBlessReqIdl(Builder builder, boolean isInit) {
		super(builder);
		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<SendBlessReqIdl> {
		public DataReq data;

		public Builder() {}

		@Override
		public SendBlessReqIdl build(boolean isInit) {
			return new SendBlessReqIdl(this, isInit);
		}
	}
}
