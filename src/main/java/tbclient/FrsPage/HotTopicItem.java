/*
 * Holds one topic of the hot-topic card as a Wire message with an INT64 topic_id, a STRING
 * topic_name and an INT32 tag, built through the nested Builder.
 */
package tbclient.FrsPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One topic of the hot-topic card. */
public final class HotTopicItem extends Message {
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long topic_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String topic_name;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer tag;

	/**
	 * With isInit true, nulls become 0L, "" and 0: a builder with only topic_name set yields
	 * topic_id 0 and tag 0. Otherwise nulls are kept.
	 */
	private HotTopicItem(Builder builder, boolean isInit) {
		super(builder);
		this.topic_id = isInit && builder.topic_id == null ? Long.valueOf(0L) : builder.topic_id;
		this.topic_name = isInit && builder.topic_name == null ? "" : builder.topic_name;
		this.tag = isInit && builder.tag == null ? Integer.valueOf(0) : builder.tag;
	}

	public static final class Builder extends Message.Builder<HotTopicItem> {
		public Long topic_id;
		public String topic_name;
		public Integer tag;

		public Builder() {}

		@Override
		public HotTopicItem build(boolean isInit) {
			return new HotTopicItem(this, isInit);
		}
	}
}
