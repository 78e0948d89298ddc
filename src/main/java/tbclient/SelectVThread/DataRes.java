/*
 * Reply payload listing the ThreadInfo entries under tag 1; SelectVThreadResIdl carries it beside
 * the error block.
 */
package tbclient.SelectVThread;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.ThreadInfo;

public final class DataRes extends Message {

	/**
	 * Shared empty list used when an initialized DataRes has no threads, so every such instance
	 * refers to this same list.
	 */
	public static final List<ThreadInfo> DEFAULT_THREAD_LIST = Collections.emptyList();

	@ProtoField(tag = 1, label = Message.Label.REPEATED)
	public final List<ThreadInfo> thread_list;

	private DataRes(Builder builder, boolean isInit) {
		super(builder);

		// With isInit, a null list skips immutableCopyOf and takes the default. In every other
		// case, including every build without isInit, the builder list goes to immutableCopyOf.
		if (isInit) {
			if (builder.thread_list == null) {
				this.thread_list = DEFAULT_THREAD_LIST;
			} else {
				this.thread_list = immutableCopyOf(builder.thread_list);
			}
			return;
		}

		this.thread_list = immutableCopyOf(builder.thread_list);
	}

	public static final class Builder extends Message.Builder<DataRes> {

		public List<ThreadInfo> thread_list;

		public Builder() {}

		public Builder(DataRes message) {
			super(message);

			if (message == null) {
				return;
			}

			this.thread_list = copyOf(message.thread_list);
		}

		@Override
		public DataRes build(boolean isInit){
			return new DataRes(this, isInit);
		}
	}

}
