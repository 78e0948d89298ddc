package tbclient.FrsPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The forum page reply: the error block and the page.
 */
public final class FrsPageResIdl extends Message {
	@ProtoField(tag = 1)
	public final tbclient.Error error;

	@ProtoField(tag = 2)
	public final DataRes data;

	/** With isInit, numbers default to 0, strings to "" and lists to empty ones. */
	private FrsPageResIdl(Builder builder, boolean isInit) {
		super(builder);
		this.error = builder.error;
		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<FrsPageResIdl> {
		public tbclient.Error error;
		public DataRes data;

		public Builder() {}

		@Override
		public FrsPageResIdl build(boolean isInit) {
			return new FrsPageResIdl(this, isInit);
		}
	}
}
