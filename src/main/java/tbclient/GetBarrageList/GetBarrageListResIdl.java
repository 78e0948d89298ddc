/*
 * Outer response envelope for a bullet comment fetch: tag 1 holds the shared tbclient.Error status
 * and tag 2 the DataRes payload. Neither field gets a default, and isInit makes no difference.
 * Either one stays null if the builder left it unset, so readers check both before use.
 */
package tbclient.GetBarrageList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetBarrageListResIdl extends Message {

	@ProtoField(tag = 1)
	public final tbclient.Error error;

	@ProtoField(tag = 2)
	public final DataRes data;

	private GetBarrageListResIdl(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.error = builder.error;
			this.data = builder.data;
			return;
		}

		this.error = builder.error;
		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<GetBarrageListResIdl> {

		public tbclient.Error error;

		public DataRes data;

		public Builder() {}

		public Builder(GetBarrageListResIdl message) {
			super(message);

			if (message == null) {
				return;
			}

			this.error = message.error;
			this.data = message.data;
		}

		@Override
		public GetBarrageListResIdl build(boolean isInit){
			return new GetBarrageListResIdl(this, isInit);
		}
	}

}
