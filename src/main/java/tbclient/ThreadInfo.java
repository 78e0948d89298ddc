/*
 * Holds one thread as the server returns it: ids, title, counts, an author User, a VideoInfo and a
 * list of picture URLs. ThreadModule and the SelectVThread DataRes hold lists of it. The
 * constructor first sets tags 9 to 16 through single ternaries. It then either defaults tags 1 to
 * 7 under isInit or copies them raw. author, video_info and pic_urls get no default in either
 * path.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ThreadInfo extends Message {

	/**
	 * These are defaults for tags 1 to 7 only; the later fields use inline literals in the
	 * constructor instead of named constants.
	 */
	public static final Long DEFAULT_ID = Long.valueOf(0L);
	public static final Long DEFAULT_TID = Long.valueOf(0L);
	public static final String DEFAULT_TITLE = "";
	public static final Integer DEFAULT_REPLY_NUM = Integer.valueOf(0);
	public static final Integer DEFAULT_CREATE_TIME = Integer.valueOf(0);
	public static final Long DEFAULT_FID = Long.valueOf(0L);
	public static final String DEFAULT_AUTHOR_NAME = "";

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long id;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long tid;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String title;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer reply_num;

	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public final Integer create_time;

	@ProtoField(tag = 6, type = Message.Datatype.INT64)
	public final Long fid;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String author_name;

	@ProtoField(tag = 8)
	public final VideoInfo video_info;

	// The forum page's fields of a thread: author, abstract, good flag, good tab, thread type,
	// praise count, picture URLs and last reply time (seconds).
	@ProtoField(tag = 9)
	public final User author;

	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public final String abstract_text;

	@ProtoField(tag = 11, type = Message.Datatype.INT32)
	public final Integer is_good;

	@ProtoField(tag = 12, type = Message.Datatype.INT32)
	public final Integer tab_id;

	@ProtoField(tag = 13, type = Message.Datatype.INT32)
	public final Integer thread_type;

	@ProtoField(tag = 14, type = Message.Datatype.INT64)
	public final Long praise_num;

	/**
	 * Repeated STRING field with no default constant; the constructor passes the builder list to
	 * immutableCopyOf in both modes.
	 */
	@ProtoField(tag = 15, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
	public final java.util.List<String> pic_urls;

	@ProtoField(tag = 16, type = Message.Datatype.INT32)
	public final Integer last_time_int;

	private ThreadInfo(Builder builder, boolean isInit) {
		super(builder);
		// These assignments sit above the branch, so each final field is set exactly once on both
		// paths, including the early return. Assigning one of them again inside the branch would
		// not compile.
		this.author = builder.author;
		// These follow the same (isInit && value == null) ? default : value rule. With isInit
		// false, a null abstract_text, is_good, tab_id, thread_type, praise_num or last_time_int
		// stays null.
		this.abstract_text = isInit && builder.abstract_text == null ? "" : builder.abstract_text;
		this.is_good = isInit && builder.is_good == null ? Integer.valueOf(0) : builder.is_good;
		this.tab_id = isInit && builder.tab_id == null ? Integer.valueOf(0) : builder.tab_id;
		this.thread_type = isInit && builder.thread_type == null ? Integer.valueOf(0) : builder.thread_type;
		this.praise_num = isInit && builder.praise_num == null ? Long.valueOf(0L) : builder.praise_num;
		// pic_urls ignores isInit and has no default list, so what a message holds for a missing
		// list depends on immutableCopyOf alone.
		this.pic_urls = immutableCopyOf(builder.pic_urls);
		this.last_time_int = isInit && builder.last_time_int == null ? Integer.valueOf(0) : builder.last_time_int;

		// Under isInit, each null among id, tid, title, reply_num, create_time, fid and
		// author_name becomes 0 or "". For example, a builder with only tid 42 and title "a" gives
		// id 0, reply_num 0, create_time 0, fid 0 and author_name "".
		if (isInit) {
			if (builder.id == null) {
				this.id = DEFAULT_ID;
			} else {
				this.id = builder.id;
			}
			if (builder.tid == null) {
				this.tid = DEFAULT_TID;
			} else {
				this.tid = builder.tid;
			}
			if (builder.title == null) {
				this.title = DEFAULT_TITLE;
			} else {
				this.title = builder.title;
			}
			if (builder.reply_num == null) {
				this.reply_num = DEFAULT_REPLY_NUM;
			} else {
				this.reply_num = builder.reply_num;
			}
			if (builder.create_time == null) {
				this.create_time = DEFAULT_CREATE_TIME;
			} else {
				this.create_time = builder.create_time;
			}
			if (builder.fid == null) {
				this.fid = DEFAULT_FID;
			} else {
				this.fid = builder.fid;
			}
			if (builder.author_name == null) {
				this.author_name = DEFAULT_AUTHOR_NAME;
			} else {
				this.author_name = builder.author_name;
			}
			// video_info is copied in both branches without a default, so it may be null even
			// under isInit.
			this.video_info = builder.video_info;
			return;
		}

		// Without isInit, id through video_info are taken raw with nulls kept; the other fields
		// were already set above.
		this.id = builder.id;
		this.tid = builder.tid;
		this.title = builder.title;
		this.reply_num = builder.reply_num;
		this.create_time = builder.create_time;
		this.fid = builder.fid;
		this.author_name = builder.author_name;
		this.video_info = builder.video_info;
	}

	public static final class Builder extends Message.Builder<ThreadInfo> {

		public Long id;

		public Long tid;

		public String title;

		public Integer reply_num;

		public Integer create_time;

		public Long fid;

		public String author_name;

		public VideoInfo video_info;

		public User author;

		public String abstract_text;

		public Integer is_good;

		public Integer tab_id;

		public Integer thread_type;

		public Long praise_num;

		public java.util.List<String> pic_urls;

		public Integer last_time_int;

		public Builder() {}

		/**
		 * Copies all sixteen fields. pic_urls goes through copyOf while the rest are assigned
		 * directly, and a null message leaves the builder empty.
		 */
		public Builder(ThreadInfo message) {
			super(message);

			if (message == null) {
				return;
			}

			this.id = message.id;
			this.tid = message.tid;
			this.title = message.title;
			this.reply_num = message.reply_num;
			this.create_time = message.create_time;
			this.fid = message.fid;
			this.author_name = message.author_name;
			this.video_info = message.video_info;
			this.author = message.author;
			this.abstract_text = message.abstract_text;
			this.is_good = message.is_good;
			this.tab_id = message.tab_id;
			this.thread_type = message.thread_type;
			this.praise_num = message.praise_num;
			this.pic_urls = copyOf(message.pic_urls);
			this.last_time_int = message.last_time_int;
		}

		@Override
		public ThreadInfo build(boolean isInit){
			return new ThreadInfo(this, isInit);
		}
	}

}
