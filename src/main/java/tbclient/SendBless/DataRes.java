/*
 * Reply payload with one INT64 count, bless_num, carried by SendBlessResIdl beside the error
 * block.
 */
package tbclient.SendBless;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataRes extends Message {
	public static final Long DEFAULT_BLESS_NUM = Long.valueOf(0L);

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long bless_num;

	private DataRes(Builder builder, boolean isInit) {
		super(builder);
		// bless_num becomes 0 only when isInit is true and the builder value is null; otherwise
		// the builder value is kept, null included.
		this.bless_num = isInit && builder.bless_num == null ? DEFAULT_BLESS_NUM : builder.bless_num;
	}

	public static final class Builder extends Message.Builder<DataRes> {
		public Long bless_num;

		public Builder() {}

		@Override
		public DataRes build(boolean isInit) {
			return new DataRes(this, isInit);
		}
	}
}
