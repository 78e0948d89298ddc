package tbclient.FrsPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The forum page request.
 */
public final class FrsPageReqIdl extends Message {
	@ProtoField(tag = 1)
	public final DataReq data;

	/** With isInit, numbers default to 0, strings to "" and lists to empty ones. */
	private FrsPageReqIdl(Builder builder, boolean isInit) {
		super(builder);
		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<FrsPageReqIdl> {
		public DataReq data;

		public Builder() {}

		@Override
		public FrsPageReqIdl build(boolean isInit) {
			return new FrsPageReqIdl(this, isInit);
		}
	}
}
