/*
 * Protobuf response payload that wraps a single ThreadModule message under tag 1. There is no
 * default to fill in, so build gives the same result whether or not isInit is set, and an unset
 * thread_module stays null.
 */
package tbclient.UserModule;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.ThreadModule;

public final class DataRes extends Message {

	@ProtoField(tag = 1)
	public final ThreadModule thread_module;

	private DataRes(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.thread_module = builder.thread_module;
			return;
		}

		this.thread_module = builder.thread_module;
	}

	public static final class Builder extends Message.Builder<DataRes> {

		public ThreadModule thread_module;

		public Builder() {}

		public Builder(DataRes message) {
			super(message);

			if (message == null) {
				return;
			}

			this.thread_module = message.thread_module;
		}

		@Override
		public DataRes build(boolean isInit){
			return new DataRes(this, isInit);
		}
	}

}
