/*
 * Request body for a paged list query. It carries the CommonReq block, page number pn and page
 * size rn, the 吧 id fid and post id tid, the screen's width, height and density, an image quality
 * type, a marker string obj_param1 and a user id. No field uses tags 4 or 5, so the numbers jump
 * from 3 to 6. pn, rn, fid, tid and uid are signed on the wire, while scr_w, scr_h and q_type are
 * UINT32. It travels inside MidPageReqIdl as data.
 */
package tbclient.MidPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

public final class DataReq extends Message {

	public static final String DEFAULT_OBJ_PARAM1 = "";
	public static final Integer DEFAULT_PN = Integer.valueOf(0);
	public static final Integer DEFAULT_RN = Integer.valueOf(0);
	public static final Long DEFAULT_FID = Long.valueOf(0L);
	public static final Long DEFAULT_TID = Long.valueOf(0L);
	public static final Integer DEFAULT_SCR_W = Integer.valueOf(0);
	public static final Integer DEFAULT_SCR_H = Integer.valueOf(0);
	public static final Integer DEFAULT_Q_TYPE = Integer.valueOf(0);
	public static final Double DEFAULT_SCR_DIP = Double.valueOf(0.0);
	public static final Long DEFAULT_UID = Long.valueOf(0L);

	@ProtoField(tag = 1)
	public final CommonReq common;

	/**
	 * 分页页码
	 */
	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer pn;

	/**
	 * 每页数量
	 */
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer rn;

	/**
	 * 	吧id
	 */
	@ProtoField(tag = 6, type = Message.Datatype.INT64)
	public final Long fid;

	/**
	 * 帖子id
	 */
	@ProtoField(tag = 7, type = Message.Datatype.INT64)
	public final Long tid;

	/**
	 * 屏幕宽度
	 */
	@ProtoField(tag = 8, type = Message.Datatype.UINT32)
	public final Integer scr_w;

	/**
	 * 屏幕高度
	 */
	@ProtoField(tag = 9, type = Message.Datatype.UINT32)
	public final Integer scr_h;

	/**
	 * 图片质量类型
	 */
	@ProtoField(tag = 10, type = Message.Datatype.UINT32)
	public final Integer q_type;

	/**
	 * 屏幕密度比例
	 */
	@ProtoField(tag = 11, type = Message.Datatype.DOUBLE)
	public final Double scr_dip;

	/**
	 * 标记参数
	 */
	@ProtoField(tag = 12, type = Message.Datatype.STRING)
	public final String obj_param1;

	/**
	 * 用户ID
	 */
	@ProtoField(tag = 13, type = Message.Datatype.INT64)
	public final Long uid;

	/**
	 * With isInit true, a null in any field but common is replaced: the integers and ids by 0,
	 * scr_dip by 0.0 and obj_param1 by an empty string. For example, a builder with only pn = 2
	 * and rn = 20 set yields pn 2, rn 20, fid 0, tid 0, scr_w 0, scr_h 0, q_type 0, scr_dip 0.0,
	 * obj_param1 empty, uid 0, and whatever common held.
	 */
	private DataReq(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			this.common = builder.common;
			if (builder.pn == null) {
				this.pn = DEFAULT_PN;
			} else {
				this.pn = builder.pn;
			}
			if (builder.rn == null) {
				this.rn = DEFAULT_RN;
			} else {
				this.rn = builder.rn;
			}
			if (builder.fid == null) {
				this.fid = DEFAULT_FID;
			} else {
				this.fid = builder.fid;
			}
			if (builder.tid == null) {
				this.tid = DEFAULT_TID;
			} else {
				this.tid = builder.tid;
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
			if (builder.q_type == null) {
				this.q_type = DEFAULT_Q_TYPE;
			} else {
				this.q_type = builder.q_type;
			}
			if (builder.scr_dip == null) {
				this.scr_dip = DEFAULT_SCR_DIP;
			} else {
				this.scr_dip = builder.scr_dip;
			}
			if (builder.obj_param1 == null) {
				this.obj_param1 = "";
			} else {
				this.obj_param1 = builder.obj_param1;
			}
			if (builder.uid == null) {
				this.uid = DEFAULT_UID;
			} else {
				this.uid = builder.uid;
			}
			return;
		}

		// The isInit false path keeps every builder value as is, so unset fields remain null and
		// callers must check them.
		this.common = builder.common;
		this.pn = builder.pn;
		this.rn = builder.rn;
		this.fid = builder.fid;
		this.tid = builder.tid;
		this.scr_w = builder.scr_w;
		this.scr_h = builder.scr_h;
		this.q_type = builder.q_type;
		this.scr_dip = builder.scr_dip;
		this.obj_param1 = builder.obj_param1;
		this.uid = builder.uid;
	}

	public static final class Builder extends Message.Builder<DataReq> {

		public CommonReq common;

		/**
		 * 分页页码
		 */
		public Integer pn;

		/**
		 * 每页数量
		 */
		public Integer rn;

		/**
		 * 	吧id
		 */
		public Long fid;

		/**
		 * 帖子id
		 */
		public Long tid;

		/**
		 * 屏幕宽度
		 */
		public Integer scr_w;

		/**
		 * 屏幕高度
		 */
		public Integer scr_h;

		/**
		 * 图片质量类型
		 */
		public Integer q_type;

		/**
		 * 屏幕密度比例
		 */
		public Double scr_dip;

		/**
		 * 标记参数
		 */
		public String obj_param1;

		/**
		 * 用户ID
		 */
		public Long uid;

		public Builder() {}

		/**
		 * Makes a builder pre-filled from an existing request, so a caller can change, say, pn for
		 * the next page and build again. Fields are copied by reference, and a null message gives
		 * an empty builder.
		 */
		public Builder(DataReq message) {
			super(message);

			if (message == null) {
				return;
			}

			this.common = message.common;
			this.pn = message.pn;
			this.rn = message.rn;
			this.fid = message.fid;
			this.tid = message.tid;
			this.scr_w = message.scr_w;
			this.scr_h = message.scr_h;
			this.q_type = message.q_type;
			this.scr_dip = message.scr_dip;
			this.obj_param1 = message.obj_param1;
			this.uid = message.uid;
		}

		@Override
		public DataReq build(boolean isInit){
			return new DataReq(this, isInit);
		}
	}

}
