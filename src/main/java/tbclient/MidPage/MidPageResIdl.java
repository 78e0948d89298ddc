/*
 * Outer response envelope for the paged query: tag 1 is the shared tbclient.Error status and tag 2
 * the MidPage DataRes payload. Both build paths copy the two fields unchanged with no defaults, so
 * a reader must null-check error and data before using either.
 */
package tbclient.MidPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MidPageResIdl extends Message {

	@ProtoField(tag = 1)
	public final tbclient.Error error;

	@ProtoField(tag = 2)
	public final DataRes data;

	private MidPageResIdl(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.error = builder.error;
			this.data = builder.data;
			return;
		}

		this.error = builder.error;
		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<MidPageResIdl> {

		public tbclient.Error error;
		public DataRes data;

		public Builder() {}

		public Builder(MidPageResIdl message) {
			super(message);

			if (message == null) {
				return;
			}

			this.error = message.error;
			this.data = message.data;
		}

		@Override
		public MidPageResIdl build(boolean isInit){
			return new MidPageResIdl(this, isInit);
		}
	}

}
