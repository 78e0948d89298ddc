/*
 * Holds the hot-topic card as a Wire message (an INT32 position, a STRING title and repeated
 * HotTopicItem topics); it is the hot_topic field of FrsPage's DataRes.
 */
package tbclient.FrsPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/** The hot-topic card of the forum list: its title, its topics and its place among the threads. */
public final class HotTopic extends Message {
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer position;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String title;

	@ProtoField(tag = 3, label = Message.Label.REPEATED)
	public final List<HotTopicItem> topics;

	private HotTopic(Builder builder, boolean isInit) {
		super(builder);
		this.position = isInit && builder.position == null ? Integer.valueOf(0) : builder.position;
		this.title = isInit && builder.title == null ? "" : builder.title;
		// With isInit, a null topics list becomes Collections.emptyList() and skips
		// immutableCopyOf; in every other case the builder's list goes through immutableCopyOf.
		// Position and title default to 0 and "".
		this.topics = isInit && builder.topics == null ? Collections.<HotTopicItem>emptyList() : immutableCopyOf(builder.topics);
	}

	public static final class Builder extends Message.Builder<HotTopic> {
		public Integer position;
		public String title;
		public List<HotTopicItem> topics;

		public Builder() {}

		@Override
		public HotTopic build(boolean isInit) {
			return new HotTopic(this, isInit);
		}
	}
}
