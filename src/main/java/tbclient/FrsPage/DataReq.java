/*
 * Collects the parameters of a forum page request as a Wire message: eighteen scalar fields at
 * tags 1 to 18 and the shared CommonReq at tag 19. A caller sets the public Builder fields and
 * calls build(isInit). The private constructor then copies each field and, when isInit is true,
 * replaces nulls with zero values. FrsPageReqIdl wraps the result as its data field.
 */
package tbclient.FrsPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * What the forum page is asked for: forum name, page, rows a page, good threads only and of which 
 * good tab, screen, picture quality, last banner ids, source, and the last request's cost, size and error; or the threads of these ids (comma-separated); the common parameters.
 */
public final class DataReq extends Message {
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String kw;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer pn;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer rn;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer with_group;

	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public final Integer is_good;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public final Integer cid;

	@ProtoField(tag = 7, type = Message.Datatype.INT32)
	public final Integer scr_w;

	@ProtoField(tag = 8, type = Message.Datatype.INT32)
	public final Integer scr_h;

	/**
	 * scr_dip is the only DOUBLE field; the screen width and height beside it are INT32.
	 */
	@ProtoField(tag = 9, type = Message.Datatype.DOUBLE)
	public final Double scr_dip;

	@ProtoField(tag = 10, type = Message.Datatype.INT32)
	public final Integer q_type;

	@ProtoField(tag = 11, type = Message.Datatype.STRING)
	public final String last_id;

	@ProtoField(tag = 12, type = Message.Datatype.STRING)
	public final String st_type;

	@ProtoField(tag = 13, type = Message.Datatype.INT32)
	public final Integer ctime;

	@ProtoField(tag = 14, type = Message.Datatype.INT32)
	public final Integer data_size;

	@ProtoField(tag = 15, type = Message.Datatype.INT32)
	public final Integer net_error;

	@ProtoField(tag = 16, type = Message.Datatype.INT32)
	public final Integer update_type;

	@ProtoField(tag = 17, type = Message.Datatype.INT32)
	public final Integer need_cache;

	/**
	 * thread_ids is a single STRING, not a repeated field, so a list of ids has to be joined into
	 * one value before it is set.
	 */
	@ProtoField(tag = 18, type = Message.Datatype.STRING)
	public final String thread_ids;

	/**
	 * Tag 19 puts the common parameters after all eighteen scalars, unlike CartoonReader's
	 * DataReq, where common is tag 1.
	 */
	@ProtoField(tag = 19)
	public final tbclient.CommonReq common;

	/** With isInit, numbers default to 0, strings to "" and lists to empty ones. */
	private DataReq(Builder builder, boolean isInit) {
		// Each line parses as (isInit && field == null) ? default : field, because && binds
		// tighter than ?:. With isInit false, the builder's value, null included, is taken as is.
		super(builder);
		this.kw = isInit && builder.kw == null ? "" : builder.kw;
		// Example: a builder with kw "music" and pn 2, built with isInit true, gives rn 0, cid 0,
		// last_id "" and thread_ids ""; built with false, rn stays null.
		this.pn = isInit && builder.pn == null ? Integer.valueOf(0) : builder.pn;
		this.rn = isInit && builder.rn == null ? Integer.valueOf(0) : builder.rn;
		this.with_group = isInit && builder.with_group == null ? Integer.valueOf(0) : builder.with_group;
		this.is_good = isInit && builder.is_good == null ? Integer.valueOf(0) : builder.is_good;
		this.cid = isInit && builder.cid == null ? Integer.valueOf(0) : builder.cid;
		this.scr_w = isInit && builder.scr_w == null ? Integer.valueOf(0) : builder.scr_w;
		this.scr_h = isInit && builder.scr_h == null ? Integer.valueOf(0) : builder.scr_h;
		// The int literal 0 widens to a double, so the default stored here is 0.0.
		this.scr_dip = isInit && builder.scr_dip == null ? Double.valueOf(0) : builder.scr_dip;
		this.q_type = isInit && builder.q_type == null ? Integer.valueOf(0) : builder.q_type;
		this.last_id = isInit && builder.last_id == null ? "" : builder.last_id;
		this.st_type = isInit && builder.st_type == null ? "" : builder.st_type;
		this.ctime = isInit && builder.ctime == null ? Integer.valueOf(0) : builder.ctime;
		this.data_size = isInit && builder.data_size == null ? Integer.valueOf(0) : builder.data_size;
		this.net_error = isInit && builder.net_error == null ? Integer.valueOf(0) : builder.net_error;
		this.update_type = isInit && builder.update_type == null ? Integer.valueOf(0) : builder.update_type;
		this.need_cache = isInit && builder.need_cache == null ? Integer.valueOf(0) : builder.need_cache;
		this.thread_ids = isInit && builder.thread_ids == null ? "" : builder.thread_ids;
		// common gets no default: it is a nested message and stays null in both modes when the
		// builder left it unset.
		this.common = builder.common;
	}

	public static final class Builder extends Message.Builder<DataReq> {
		public String kw;
		public Integer pn;
		public Integer rn;
		public Integer with_group;
		public Integer is_good;
		public Integer cid;
		public Integer scr_w;
		public Integer scr_h;
		public Double scr_dip;
		public Integer q_type;
		public String last_id;
		public String st_type;
		public Integer ctime;
		public Integer data_size;
		public Integer net_error;
		public Integer update_type;
		public Integer need_cache;
		public String thread_ids;
		public tbclient.CommonReq common;

		public Builder() {}

		@Override
		public DataReq build(boolean isInit) {
			return new DataReq(this, isInit);
		}
	}
}
