/*
 * Response body for that paged query: a list of ThreadInfo posts, a has_more integer, the page
 * number pn, a list of GraffitiRankListInfo entries and a list of strings named app_list. Three of
 * the five fields are repeated. MidPageResIdl carries this message as data.
 */
package tbclient.MidPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.GraffitiRankListInfo;
import tbclient.ThreadInfo;

public final class DataRes extends Message {

	public static final List<ThreadInfo> DEFAULT_THREAD_LIST = Collections.emptyList();
	public static final Integer DEFAULT_HAS_MORE = Integer.valueOf(0);
	public static final Integer DEFAULT_PN = Integer.valueOf(0);
	public static final List<GraffitiRankListInfo> DEFAULT_GRAFFITI_RANK_LIST_INFO = Collections.emptyList();
	public static final List<String> DEFAULT_APP_LIST = Collections.emptyList();

	@ProtoField(tag = 1, label = Message.Label.REPEATED)
	public final List<ThreadInfo> thread_list;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer has_more;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer pn;

	@ProtoField(tag = 4, label = Message.Label.REPEATED)
	public final List<GraffitiRankListInfo> graffiti_rank_list_info;

	@ProtoField(tag = 5, label = Message.Label.REPEATED, type = Message.Datatype.STRING)
	public final List<String> app_list;

	/**
	 * In the isInit branch, each of the three lists falls back to its shared empty default
	 * constant when unset; otherwise it is copied through immutableCopyOf. has_more and pn fall
	 * back to 0. For example, a builder with only thread_list set to three posts builds to those
	 * three posts, has_more 0, pn 0 and two empty lists.
	 */
	private DataRes(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			if (builder.thread_list == null) {
				this.thread_list = DEFAULT_THREAD_LIST;
			} else {
				this.thread_list = immutableCopyOf(builder.thread_list);
			}
			if (builder.has_more == null) {
				this.has_more = DEFAULT_HAS_MORE;
			} else {
				this.has_more = builder.has_more;
			}
			if (builder.pn == null) {
				this.pn = DEFAULT_PN;
			} else {
				this.pn = builder.pn;
			}
			if (builder.graffiti_rank_list_info == null) {
				this.graffiti_rank_list_info = DEFAULT_GRAFFITI_RANK_LIST_INFO;
			} else {
				this.graffiti_rank_list_info = immutableCopyOf(builder.graffiti_rank_list_info);
			}
			if (builder.app_list == null) {
				this.app_list = DEFAULT_APP_LIST;
			} else {
				this.app_list = immutableCopyOf(builder.app_list);
			}
			return;
		}

		// Without isInit, the lists go to immutableCopyOf with no null check, and the two integers
		// may stay null.
		this.thread_list = immutableCopyOf(builder.thread_list);
		this.has_more = builder.has_more;
		this.pn = builder.pn;
		this.graffiti_rank_list_info = immutableCopyOf(builder.graffiti_rank_list_info);
		this.app_list = immutableCopyOf(builder.app_list);
	}

	public static final class Builder extends Message.Builder<DataRes> {

		public List<ThreadInfo> thread_list;
		public Integer has_more;
		public Integer pn;
		public List<GraffitiRankListInfo> graffiti_rank_list_info;
		public List<String> app_list;

		public Builder() {}

		/**
		 * Uses copyOf for the three lists rather than sharing the message's list references.
		 * has_more and pn are plain assignments.
		 */
		public Builder(DataRes message) {
			super(message);

			if (message == null) {
				return;
			}

			this.thread_list = copyOf(message.thread_list);
			this.has_more = message.has_more;
			this.pn = message.pn;
			this.graffiti_rank_list_info = copyOf(message.graffiti_rank_list_info);
			this.app_list = copyOf(message.app_list);
		}

		@Override
		public DataRes build(boolean isInit){
			return new DataRes(this, isInit);
		}
	}

}
