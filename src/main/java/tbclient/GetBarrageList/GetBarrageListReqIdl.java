/*
 * Outer request envelope whose single field, tag 1, carries the DataReq for a bullet comment
 * fetch. Both build paths store data the same way, so an unset data stays null whatever isInit is.
 */
package tbclient.GetBarrageList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetBarrageListReqIdl extends Message {

	@ProtoField(tag = 1)
	public final DataReq data;

	private GetBarrageListReqIdl(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.data = builder.data;
			return;
		}

		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<GetBarrageListReqIdl> {

		public DataReq data;

		public Builder() {}

		public Builder(GetBarrageListReqIdl message) {
			super(message);

			if (message == null) {
				return;
			}

			this.data = message.data;
		}

		@Override
		public GetBarrageListReqIdl build(boolean isInit){
			return new GetBarrageListReqIdl(this, isInit);
		}
	}

}
