package tbclient.FrsPage;

import java.util.List;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A forum page: the forum, the page info, the ids of the threads still to come, the threads, 
 * the user's default bubble (URL, end time) and whether pictures come from the CDN, the forum's good tabs and its recommended users,
 * its lego cards and its hot-topic card.
 */
public final class DataRes extends Message {
	@ProtoField(tag = 1)
	public final ForumInfo forum;

	@ProtoField(tag = 2)
	public final Page page;

	@ProtoField(tag = 3, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
	public final List<Long> thread_id_list;

	@ProtoField(tag = 4, label = Message.Label.REPEATED)
	public final List<tbclient.ThreadInfo> thread_list;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String bimg_url;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public final Integer bimg_end_time;

	@ProtoField(tag = 7, type = Message.Datatype.INT32)
	public final Integer cdn_flag;

	@ProtoField(tag = 8, label = Message.Label.REPEATED)
	public final List<GoodClassify> good_classify;

	@ProtoField(tag = 9)
	public final RecommendUsers recommend_users;

	@ProtoField(tag = 10, label = Message.Label.REPEATED)
	public final List<LegoCard> lego_cards;

	@ProtoField(tag = 11)
	public final HotTopic hot_topic;

	/** With isInit, numbers default to 0, strings to "" and lists to empty ones. */
	private DataRes(Builder builder, boolean isInit) {
		super(builder);
		this.forum = builder.forum;
		this.page = builder.page;
		this.thread_id_list = immutableCopyOf(builder.thread_id_list);
		this.thread_list = immutableCopyOf(builder.thread_list);
		this.bimg_url = isInit && builder.bimg_url == null ? "" : builder.bimg_url;
		this.bimg_end_time = isInit && builder.bimg_end_time == null ? Integer.valueOf(0) : builder.bimg_end_time;
		this.cdn_flag = isInit && builder.cdn_flag == null ? Integer.valueOf(0) : builder.cdn_flag;
		this.good_classify = immutableCopyOf(builder.good_classify);
		this.recommend_users = builder.recommend_users;
		this.lego_cards = immutableCopyOf(builder.lego_cards);
		this.hot_topic = builder.hot_topic;
	}

	public static final class Builder extends Message.Builder<DataRes> {
		public ForumInfo forum;
		public Page page;
		public List<Long> thread_id_list;
		public List<tbclient.ThreadInfo> thread_list;
		public String bimg_url;
		public Integer bimg_end_time;
		public Integer cdn_flag;
		public List<GoodClassify> good_classify;
		public RecommendUsers recommend_users;
		public List<LegoCard> lego_cards;
		public HotTopic hot_topic;

		public Builder() {}

		@Override
		public DataRes build(boolean isInit) {
			return new DataRes(this, isInit);
		}
	}
}
