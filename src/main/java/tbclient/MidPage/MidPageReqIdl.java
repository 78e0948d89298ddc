/*
 * Outer request envelope for the paged query, with the MidPage DataReq at tag 1 as its only field.
 * isInit changes nothing here: data is stored as given, so an unset data stays null.
 */
package tbclient.MidPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MidPageReqIdl extends Message {

	@ProtoField(tag = 1)
	public final DataReq data;

	private MidPageReqIdl(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.data = builder.data;
			return;
		}

		this.data = builder.data;
	}

	public static final class Builder extends Message.Builder<MidPageReqIdl> {

		public DataReq data;

		public Builder() {}

		public Builder(MidPageReqIdl message) {
			super(message);

			if (message == null) {
				return;
			}

			this.data = message.data;
		}

		@Override
		public MidPageReqIdl build(boolean isInit){
			return new MidPageReqIdl(this, isInit);
		}
	}

}
