/*
 * Wraps an INT32 total and a repeated list of DisplayWindowInfo items as a Wire message. The
 * nested Builder gathers both, and build(isInit) decides whether missing values get defaults.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DisplayWindow extends Message {

	public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);
	public static final List<DisplayWindowInfo> DEFAULT_LIST = Collections.emptyList();

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer total;

	@ProtoField(tag = 2, label = Message.Label.REPEATED)
	public final List<DisplayWindowInfo> list;

	private DisplayWindow(Builder builder, boolean isInit) {
		super(builder);
		// With isInit, a null list becomes the shared empty DEFAULT_LIST instead of going through
		// immutableCopyOf, and a null total becomes 0.
		if (isInit) {
			this.total = builder.total == null ? DEFAULT_TOTAL : builder.total;
			this.list = builder.list == null ? DEFAULT_LIST : immutableCopyOf(builder.list);
			return;
		}
		this.total = builder.total;
		this.list = immutableCopyOf(builder.list);
	}

	public static final class Builder extends Message.Builder<DisplayWindow> {
		public Integer total;
		public List<DisplayWindowInfo> list;

		public Builder() {}

		@Override
		public DisplayWindow build(boolean isInit) {
			return new DisplayWindow(this, isInit);
		}
	}
}
