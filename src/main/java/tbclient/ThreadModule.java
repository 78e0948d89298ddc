/*
 * Groups threads under one module: a module id, a module name and the ThreadInfo entries that
 * belong to it. Builder collects the three fields, and build(isInit) either gives missing ones
 * defaults or keeps them as they are.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ThreadModule extends Message {

	public static final Long DEFAULT_MODULE_ID = Long.valueOf(0L);
	public static final String DEFAULT_MODULE_NAME = "";
	/**
	 * One shared empty list serves as the default, so every initialized module built without
	 * threads refers to the same instance.
	 */
	public static final List<ThreadInfo> DEFAULT_THREAD_LIST = Collections.emptyList();

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long module_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String module_name;

	@ProtoField(tag = 3, label = Message.Label.REPEATED)
	public final List<ThreadInfo> thread_list;

	private ThreadModule(Builder builder, boolean isInit) {
		super(builder);

		// Under isInit, module_id falls back to 0, module_name to "" and a null thread list to the
		// shared default, which never reaches immutableCopyOf. For example, a builder with only
		// module_name set builds id 0 and the empty list.
		if (isInit) {
			if (builder.module_id == null) {
				this.module_id = DEFAULT_MODULE_ID;
			} else {
				this.module_id = builder.module_id;
			}
			if (builder.module_name == null) {
				this.module_name = DEFAULT_MODULE_NAME;
			} else {
				this.module_name = builder.module_name;
			}
			if (builder.thread_list == null) {
				this.thread_list = DEFAULT_THREAD_LIST;
			} else {
				this.thread_list = immutableCopyOf(builder.thread_list);
			}
			return;
		}

		// Without isInit, the scalars stay as set, nulls included, and the list goes to
		// immutableCopyOf with no null check.
		this.module_id = builder.module_id;
		this.module_name = builder.module_name;
		this.thread_list = immutableCopyOf(builder.thread_list);
	}

	public static final class Builder extends Message.Builder<ThreadModule> {

		public Long module_id;

		public String module_name;

		public List<ThreadInfo> thread_list;

		public Builder() {}

		/**
		 * A null message leaves the builder empty; otherwise the thread list is passed through
		 * copyOf and the two scalars are assigned directly.
		 */
		public Builder(ThreadModule message) {
			super(message);

			if (message == null) {
				return;
			}

			this.module_id = message.module_id;
			this.module_name = message.module_name;
			this.thread_list = copyOf(message.thread_list);
		}

		@Override
		public ThreadModule build(boolean isInit){
			return new ThreadModule(this, isInit);
		}
	}

}
