/*
 * Outer protobuf request envelope that holds a DataReq under tag 1. Both constructor paths assign
 * the field directly, so an unset data stays null. The Builder's copy constructor takes a null
 * message and simply leaves data unset.
 */
package tbclient.UserModule;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserModuleReqIdl extends Message {

	@ProtoField(tag = 1)
	public final DataReq data;

	private UserModuleReqIdl(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.data = builder.data;
			return;
		}

		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<UserModuleReqIdl> {

		public DataReq data;

		public Builder() {}

		public Builder(UserModuleReqIdl message) {
			super(message);

			if (message == null) {
				return;
			}

			this.data = message.data;
		}

		@Override
		public UserModuleReqIdl build(boolean isInit){
			return new UserModuleReqIdl(this, isInit);
		}
	}

}
