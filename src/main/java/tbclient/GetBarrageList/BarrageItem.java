/*
 * Groups the bullet comments that belong to one point in time: a double time value plus a repeated
 * list of Barrage messages. It is filled through its Builder and is itself an element of DataRes's
 * barrage list.
 */
package tbclient.GetBarrageList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BarrageItem extends Message {

	public static final Double DEFAULT_TIME = Double.valueOf(0.0);
	public static final List<Barrage> DEFAULT_LIST = Collections.emptyList();

	/**
	 * 时间戳
	 */
	@ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
	public final Double time;

	/**
	 * 弹幕列表
	 */
	@ProtoField(tag = 2, label = Message.Label.REPEATED)
	public final List<Barrage> list;

	/**
	 * For example, build(true) on a builder with time unset and a two-element list gives time 0.0
	 * and a copy of both elements. An unset list becomes the shared empty DEFAULT_LIST only on
	 * this isInit path.
	 */
	private BarrageItem(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			if (builder.time == null) {
				this.time = DEFAULT_TIME;
			} else {
				this.time = builder.time;
			}
			if (builder.list == null) {
				this.list = DEFAULT_LIST;
			} else {
				this.list = immutableCopyOf(builder.list);
			}
			return;
		}

		this.time = builder.time;
		this.list = immutableCopyOf(builder.list);
	}

	public static final class Builder extends Message.Builder<BarrageItem> {

		/**
		 * 时间戳
		 */
		public Double time;

		/**
		 * 弹幕列表
		 */
		public List<Barrage> list;

		public Builder() {}

		public Builder(BarrageItem message) {
			super(message);

			if (message == null) {
				return;
			}

			this.time = message.time;
			this.list = copyOf(message.list);
		}

		@Override
		public BarrageItem build(boolean isInit){
			return new BarrageItem(this, isInit);
		}
	}

}
