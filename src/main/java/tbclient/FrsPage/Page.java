package tbclient.FrsPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A page of a list: its number and whether more follow (1).
 */
public final class Page extends Message {
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer cur_page;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer has_more;

	/** With isInit, numbers default to 0, strings to "" and lists to empty ones. */
	private Page(Builder builder, boolean isInit) {
		super(builder);
		this.cur_page = isInit && builder.cur_page == null ? Integer.valueOf(0) : builder.cur_page;
		this.has_more = isInit && builder.has_more == null ? Integer.valueOf(0) : builder.has_more;
	}

	public static final class Builder extends Message.Builder<Page> {
		public Integer cur_page;
		public Integer has_more;

		public Builder() {}

		@Override
		public Page build(boolean isInit) {
			return new Page(this, isInit);
		}
	}
}
