/*
 * Immutable protobuf request message whose tagged fields carry a CommonReq, module and user ids
 * and names, a repeated list of thread ids, screen width, height and density, and two integer
 * codes. Callers fill the public fields of the mutable Builder and call build, which passes the
 * builder to the private constructor. That constructor's isInit flag decides whether unset fields
 * take the DEFAULT_ constants or stay null.
 */
package tbclient.UserModule;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.CommonReq;

public final class DataReq extends Message {

	/**
	 * These are the values the isInit path puts in place of fields the builder left null: zero for
	 * the numbers and an empty list for the ids.
	 */
	public static final Long DEFAULT_MODULE_ID = Long.valueOf(0L);
	public static final String DEFAULT_MODULE_NAME = "";
	public static final Integer DEFAULT_OP_TYPE = Integer.valueOf(0);
	public static final Long DEFAULT_USER_ID = Long.valueOf(0L);
	public static final String DEFAULT_USER_NAME = "";
	public static final List<Long> DEFAULT_THREAD_IDS = Collections.emptyList();
	public static final Integer DEFAULT_SCR_W = Integer.valueOf(0);
	public static final Integer DEFAULT_SCR_H = Integer.valueOf(0);
	public static final Double DEFAULT_SCR_DIP = Double.valueOf(0.0);
	public static final Integer DEFAULT_Q_TYPE = Integer.valueOf(0);

	/**
	 * Nested message at tag 1 with no default on either path, so it stays null after build
	 * whenever the builder left it null.
	 */
	@ProtoField(tag = 1)
	public final CommonReq common;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long module_id;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String module_name;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer op_type;

	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public final Long user_id;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String user_name;

	/**
	 * Repeated INT64 field at tag 7; each id is written as a separate element.
	 */
	@ProtoField(tag = 7, label = Message.Label.REPEATED, type = Message.Datatype.INT64)
	public final List<Long> thread_ids;

	/**
	 * Declared UINT32 but held in a Java Integer, so a value above Integer.MAX_VALUE shows up
	 * negative on the Java side.
	 */
	@ProtoField(tag = 8, type = Message.Datatype.UINT32)
	public final Integer scr_w;

	@ProtoField(tag = 9, type = Message.Datatype.UINT32)
	public final Integer scr_h;

	@ProtoField(tag = 10, type = Message.Datatype.DOUBLE)
	public final Double scr_dip;

	@ProtoField(tag = 11, type = Message.Datatype.UINT32)
	public final Integer q_type;

	/**
	 * Reads every field from the builder and leaves the builder itself unchanged.
	 */
	private DataReq(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.common = builder.common;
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
			if (builder.op_type == null) {
				this.op_type = DEFAULT_OP_TYPE;
			} else {
				this.op_type = builder.op_type;
			}
			if (builder.user_id == null) {
				this.user_id = DEFAULT_USER_ID;
			} else {
				this.user_id = builder.user_id;
			}
			if (builder.user_name == null) {
				this.user_name = DEFAULT_USER_NAME;
			} else {
				this.user_name = builder.user_name;
			}
			// An absent list becomes the shared empty default, and a present one goes through
			// immutableCopyOf like the other path.
			if (builder.thread_ids == null) {
				this.thread_ids = DEFAULT_THREAD_IDS;
			} else {
				this.thread_ids = immutableCopyOf(builder.thread_ids);
			}
			if (builder.scr_w == null) {
				this.scr_w = DEFAULT_SCR_W;
			} else {
				this.scr_w = builder.scr_w;
			}
			if (builder.scr_h == null) {
				this.scr_h = DEFAULT_SCR_H;
			} else {
				this.scr_h = builder.scr_h;
			}
			if (builder.scr_dip == null) {
				this.scr_dip = DEFAULT_SCR_DIP;
			} else {
				this.scr_dip = builder.scr_dip;
			}
			if (builder.q_type == null) {
				this.q_type = DEFAULT_Q_TYPE;
			} else {
				this.q_type = builder.q_type;
			}
			return;
		}

		// On this path fields take the builder's values as they are, so an unset field reads as
		// null rather than its default.
		this.common = builder.common;
		this.module_id = builder.module_id;
		this.module_name = builder.module_name;
		this.op_type = builder.op_type;
		this.user_id = builder.user_id;
		this.user_name = builder.user_name;
		this.thread_ids = immutableCopyOf(builder.thread_ids);
		this.scr_w = builder.scr_w;
		this.scr_h = builder.scr_h;
		this.scr_dip = builder.scr_dip;
		this.q_type = builder.q_type;
	}

	/**
	 * Mutable counterpart with one public field per message field; set them directly, then call
	 * build.
	 */
	public static final class Builder extends Message.Builder<DataReq> {

		public CommonReq common;

		public Long module_id;

		public String module_name;

		public Integer op_type;

		public Long user_id;

		public String user_name;

		public List<Long> thread_ids;

		public Integer scr_w;

		public Integer scr_h;

		public Double scr_dip;

		public Integer q_type;

		public Builder() {}

		/**
		 * Seeds a builder from an existing message so it can be edited and rebuilt.
		 */
		public Builder(DataReq message) {
			super(message);

			// A null message leaves every field unset, so build(true) then yields all defaults and
			// a null common.
			if (message == null) {
				return;
			}

			this.common = message.common;
			this.module_id = message.module_id;
			this.module_name = message.module_name;
			this.op_type = message.op_type;
			this.user_id = message.user_id;
			this.user_name = message.user_name;
			// The id list goes through copyOf, while every other field is assigned by reference.
			this.thread_ids = copyOf(message.thread_ids);
			this.scr_w = message.scr_w;
			this.scr_h = message.scr_h;
			this.scr_dip = message.scr_dip;
			this.q_type = message.q_type;
		}

		/**
		 * Creates a new message on each call, so one builder can produce several messages.
		 */
		@Override
		public DataReq build(boolean isInit){
			return new DataReq(this, isInit);
		}
	}

}
