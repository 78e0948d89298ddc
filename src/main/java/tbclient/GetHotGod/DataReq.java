/*
 * Carries the request payload for a paged GetHotGod list: the common request block and the page
 * number pn. It is built through a Builder that has only a no-argument constructor.
 */
package tbclient.GetHotGod;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

public final class DataReq extends Message {
	public static final Integer DEFAULT_PN = Integer.valueOf(0);

	@ProtoField(tag = 1)
	public final CommonReq common;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer pn;

	private DataReq(Builder builder, boolean isInit) {
		super(builder);
		this.common = builder.common;
		// The expression reads as (isInit && pn == null) ? DEFAULT_PN : pn, so only build(true)
		// turns a null pn into 0.
		this.pn = isInit && builder.pn == null ? DEFAULT_PN : builder.pn;
	}

	public static final class Builder extends Message.Builder<DataReq> {
		public CommonReq common;
		public Integer pn;

		public Builder() {}

		@Override
		public DataReq build(boolean isInit) {
			return new DataReq(this, isInit);
		}
	}
}
