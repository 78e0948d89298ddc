/*
 * Outer protobuf response envelope that pairs a tbclient.Error at tag 1 with a DataRes payload at
 * tag 2. Neither field has a default, so either stays null after build if the builder left it
 * null, whatever isInit is. The fully qualified tbclient.Error keeps the type apart from
 * java.lang.Error.
 */
package tbclient.UserModule;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserModuleResIdl extends Message {

	@ProtoField(tag = 1)
	public final tbclient.Error error;

	@ProtoField(tag = 2)
	public final DataRes data;

	private UserModuleResIdl(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.error = builder.error;
			this.data = builder.data;
			return;
		}

		this.error = builder.error;
		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<UserModuleResIdl> {

		public tbclient.Error error;

		public DataRes data;

		public Builder() {}

		public Builder(UserModuleResIdl message) {
			super(message);

			if (message == null) {
				return;
			}

			this.error = message.error;
			this.data = message.data;
		}

		@Override
		public UserModuleResIdl build(boolean isInit){
			return new UserModuleResIdl(this, isInit);
		}
	}

}
