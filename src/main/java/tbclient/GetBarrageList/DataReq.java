/*
 * Request body for fetching the bullet comments of one post: the shared CommonReq block, the post
 * id tid, how many to pull per call (rnps) and a start and end time that bound the range. It is
 * wrapped by GetBarrageListReqIdl as its data field.
 */
package tbclient.GetBarrageList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

public final class DataReq extends Message {

	public static final Long DEFAULT_TID = Long.valueOf(0L);
	public static final Integer DEFAULT_RNPS = Integer.valueOf(0);
	public static final Double DEFAULT_START_TIME = Double.valueOf(0.0);
	public static final Double DEFAULT_END_TIME = Double.valueOf(0.0);

	@ProtoField(tag = 1)
	public final CommonReq common;

	/**
	 * 帖子id
	 */
	@ProtoField(tag = 2, type = Message.Datatype.UINT64)
	public final Long tid;

	/**
	 * 单次拉取数量
	 */
	@ProtoField(tag = 3, type = Message.Datatype.UINT32)
	public final Integer rnps;

	/**
	 * 欲拉取时间范围的起始时间戳
	 */
	@ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
	public final Double start_time;

	/**
	 * 欲拉取时间范围的结束时间戳
	 */
	@ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
	public final Double end_time;

	/**
	 * When isInit is true, each numeric field left null falls back to 0 (tid, rnps) or 0.0
	 * (start_time, end_time). common has no default and stays null if unset. When isInit is false,
	 * all five fields are copied unchanged, nulls included.
	 */
	private DataReq(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.common = builder.common;
			if (builder.tid == null) {
				this.tid = DEFAULT_TID;
			} else {
				this.tid = builder.tid;
			}
			if (builder.rnps == null) {
				this.rnps = DEFAULT_RNPS;
			} else {
				this.rnps = builder.rnps;
			}
			if (builder.start_time == null) {
				this.start_time = DEFAULT_START_TIME;
			} else {
				this.start_time = builder.start_time;
			}
			if (builder.end_time == null) {
				this.end_time = DEFAULT_END_TIME;
			} else {
				this.end_time = builder.end_time;
			}
			return;
		}

		this.common = builder.common;
		this.tid = builder.tid;
		this.rnps = builder.rnps;
		this.start_time = builder.start_time;
		this.end_time = builder.end_time;
	}

	public static final class Builder extends Message.Builder<DataReq> {

		public CommonReq common;

		/**
		 * 帖子id
		 */
		public Long tid;

		/**
		 * 单次拉取数量
		 */
		public Integer rnps;

		/**
		 * 欲拉取时间范围的起始时间戳
		 */
		public Double start_time;

		/**
		 * 欲拉取时间范围的结束时间戳
		 */
		public Double end_time;

		public Builder() {}

		/**
		 * Copies every field, common included, by reference from the given message. A null message
		 * leaves all fields null.
		 */
		public Builder(DataReq message) {
			super(message);

			if (message == null) {
				return;
			}

			this.common = message.common;
			this.tid = message.tid;
			this.rnps = message.rnps;
			this.start_time = message.start_time;
			this.end_time = message.end_time;
		}

		@Override
		public DataReq build(boolean isInit){
			return new DataReq(this, isInit);
		}
	}

}
