/*
 * Outer reply envelope pairing the tbclient.Error block under tag 1 with the DataRes thread list
 * under tag 2.
 */
package tbclient.SelectVThread;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SelectVThreadResIdl extends Message {

	@ProtoField(tag = 1)
	public final tbclient.Error error;

	@ProtoField(tag = 2)
	public final DataRes data;

	private SelectVThreadResIdl(Builder builder, boolean isInit) {
		super(builder);

		// Both nested messages are copied as given whatever isInit is, so either may be null; a
		// caller must check data before reading thread_list.
		if (isInit) {
			this.error = builder.error;
			this.data = builder.data;
			return;
		}

		this.error = builder.error;
		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<SelectVThreadResIdl> {

		public tbclient.Error error;

		public DataRes data;

		public Builder() {}

		public Builder(SelectVThreadResIdl message) {
			super(message);

			if (message == null) {
				return;
			}

			this.error = message.error;
			this.data = message.data;
		}

		@Override
		public SelectVThreadResIdl build(boolean isInit){
			return new SelectVThreadResIdl(this, isInit);
		}
	}

}
