/*
 * Response body holding the bullet comments for a post as a list of BarrageItem groups, each tied
 * to one time value. GetBarrageListResIdl carries it as data.
 */
package tbclient.GetBarrageList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DataRes extends Message {

	public static final List<BarrageItem> DEFAULT_BARRAGES = Collections.emptyList();

	/**
	 * 弹幕内容列表
	 */
	@ProtoField(tag = 1, label = Message.Label.REPEATED)
	public final List<BarrageItem> barrages;

	/**
	 * An unset list becomes the shared empty DEFAULT_BARRAGES only when isInit is true. The other
	 * path hands the builder's list to immutableCopyOf with no null check.
	 */
	private DataRes(Builder builder, boolean isInit) {
		super(builder);

		if (isInit) {
			if (builder.barrages == null) {
				this.barrages = DEFAULT_BARRAGES;
			} else {
				this.barrages = immutableCopyOf(builder.barrages);
			}
			return;
		}

		this.barrages = immutableCopyOf(builder.barrages);
	}

	public static final class Builder extends Message.Builder<DataRes> {

		/**
		 * 弹幕内容列表
		 */
		public List<BarrageItem> barrages;

		public Builder() {}

		public Builder(DataRes message) {
			super(message);

			if (message == null) {
				return;
			}

			this.barrages = copyOf(message.barrages);
		}

		@Override
		public DataRes build(boolean isInit){
			return new DataRes(this, isInit);
		}
	}

}
