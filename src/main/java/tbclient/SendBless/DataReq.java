/*
 * Request body carrying a CommonReq block and a bless_id; SendBlessReqIdl wraps it and
 * build(isInit) decides whether a missing id becomes 0.
 */
package tbclient.SendBless;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

public final class DataReq extends Message {
	public static final Long DEFAULT_BLESS_ID = Long.valueOf(0L);

	@ProtoField(tag = 1)
	public final CommonReq common;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long bless_id;

	private DataReq(Builder builder, boolean isInit) {
		super(builder);
		this.common = builder.common;
		// && binds tighter than ?:, so the default applies only when isInit is true and bless_id
		// is null. With isInit false, a null bless_id stays null.
		this.bless_id = isInit && builder.bless_id == null ? DEFAULT_BLESS_ID : builder.bless_id;
	}

	/**
	 * Builder has only the empty constructor, so an existing DataReq cannot be loaded back into it
	 * here.
	 */
	public static final class Builder extends Message.Builder<DataReq> {
		public CommonReq common;
		public Long bless_id;

		public Builder() {}

		@Override
		public DataReq build(boolean isInit) {
			return new DataReq(this, isInit);
		}
	}
}
