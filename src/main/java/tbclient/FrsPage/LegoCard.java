/*
 * Holds one lego card as a Wire message (an INT32 position and the card as a STRING); it is
 * repeated as lego_cards in FrsPage's DataRes.
 */
package tbclient.FrsPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A lego card of the forum list: its JSON and its place among the threads. */
public final class LegoCard extends Message {
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer position;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String card;

	/**
	 * Only with isInit do a null position and a null card become 0 and ""; otherwise they stay
	 * null.
	 */
	private LegoCard(Builder builder, boolean isInit) {
		super(builder);
		this.position = isInit && builder.position == null ? Integer.valueOf(0) : builder.position;
		this.card = isInit && builder.card == null ? "" : builder.card;
	}

	public static final class Builder extends Message.Builder<LegoCard> {
		public Integer position;
		public String card;

		public Builder() {}

		@Override
		public LegoCard build(boolean isInit) {
			return new LegoCard(this, isInit);
		}
	}
}
