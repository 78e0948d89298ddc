/*
 * Describes one display-window item as a Wire message: INT64 product_id, ship_fee and unit_price;
 * INT32 is_display, sales and stock; STRING title and intro; and a DealMedia image at tag 9. The
 * nested Builder gathers the fields, and build(isInit) hands it to the private constructor, which
 * either fills defaults or copies values as is.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DisplayWindowInfo extends Message {

	public static final Long DEFAULT_PRODUCT_ID = Long.valueOf(0L);
	public static final Integer DEFAULT_IS_DISPLAY = Integer.valueOf(0);
	public static final Integer DEFAULT_SALES = Integer.valueOf(0);
	public static final Long DEFAULT_SHIP_FEE = Long.valueOf(0L);
	public static final Long DEFAULT_UNIT_PRICE = Long.valueOf(0L);
	public static final Integer DEFAULT_STOCK = Integer.valueOf(0);
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_INTRO = "";

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long product_id;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer is_display;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer sales;

	/**
	 * ship_fee and unit_price, like product_id, are INT64 on the wire and held as Long, while the
	 * counts beside them are INT32 Integers.
	 */
	@ProtoField(tag = 4, type = Message.Datatype.INT64)
	public final Long ship_fee;

	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public final Long unit_price;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public final Integer stock;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String title;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public final String intro;

	@ProtoField(tag = 9)
	public final DealMedia img;

	/**
	 * With isInit, every null scalar gets its DEFAULT_ value: a builder with only title "Cup"
	 * yields product_id 0, sales 0, stock 0, intro "" and title "Cup". img has no default and
	 * stays null in both branches. With isInit false, all nine fields are copied as is.
	 */
	private DisplayWindowInfo(Builder builder, boolean isInit) {
		super(builder);
		if (isInit) {
			this.product_id = builder.product_id == null ? DEFAULT_PRODUCT_ID : builder.product_id;
			this.is_display = builder.is_display == null ? DEFAULT_IS_DISPLAY : builder.is_display;
			this.sales = builder.sales == null ? DEFAULT_SALES : builder.sales;
			this.ship_fee = builder.ship_fee == null ? DEFAULT_SHIP_FEE : builder.ship_fee;
			this.unit_price = builder.unit_price == null ? DEFAULT_UNIT_PRICE : builder.unit_price;
			this.stock = builder.stock == null ? DEFAULT_STOCK : builder.stock;
			this.title = builder.title == null ? DEFAULT_TITLE : builder.title;
			this.intro = builder.intro == null ? DEFAULT_INTRO : builder.intro;
			this.img = builder.img;
			return;
		}
		this.product_id = builder.product_id;
		this.is_display = builder.is_display;
		this.sales = builder.sales;
		this.ship_fee = builder.ship_fee;
		this.unit_price = builder.unit_price;
		this.stock = builder.stock;
		this.title = builder.title;
		this.intro = builder.intro;
		this.img = builder.img;
	}

	public static final class Builder extends Message.Builder<DisplayWindowInfo> {
		public Long product_id;
		public Integer is_display;
		public Integer sales;
		public Long ship_fee;
		public Long unit_price;
		public Integer stock;
		public String title;
		public String intro;
		public DealMedia img;

		public Builder() {}

		@Override
		public DisplayWindowInfo build(boolean isInit) {
			return new DisplayWindowInfo(this, isInit);
		}
	}
}
