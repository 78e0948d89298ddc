/*
 * Outer request envelope holding the SelectVThread DataReq under tag 1. build(isInit) assigns data
 * unchanged in both branches, so a missing DataReq is never replaced and stays null.
 */
package tbclient.SelectVThread;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SelectVThreadReqIdl extends Message {

	@ProtoField(tag = 1)
	public final DataReq data;

	private SelectVThreadReqIdl(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.data = builder.data;
			return;
		}

		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<SelectVThreadReqIdl> {

		public DataReq data;

		public Builder() {}

		public Builder(SelectVThreadReqIdl message) {
			super(message);

			if (message == null) {
				return;
			}

			this.data = message.data;
		}

		@Override
		public SelectVThreadReqIdl build(boolean isInit){
			return new SelectVThreadReqIdl(this, isInit);
		}
	}

}
