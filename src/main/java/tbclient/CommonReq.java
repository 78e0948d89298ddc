/*
 * Carries the common request parameters that both request data messages embed: an INT32
 * _client_type and the STRING fields _client_version and BDUSS. Fields are set on the Builder and
 * frozen by build(isInit), which may fill unset ones from the DEFAULT_ constants.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CommonReq extends Message {

	public static final Integer DEFAULT__CLIENT_TYPE = Integer.valueOf(0);
	public static final String DEFAULT__CLIENT_VERSION = "";
	public static final String DEFAULT_BDUSS = "";

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer _client_type;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String _client_version;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String BDUSS;

	private CommonReq(Builder builder, boolean isInit) {
		super(builder);

		// Only with isInit does each null field get its default (0 or ""); otherwise a field left
		// unset on the builder stays null in the message.
		if (isInit) {
			if (builder._client_type == null) {
				this._client_type = DEFAULT__CLIENT_TYPE;
			} else {
				this._client_type = builder._client_type;
			}
			if (builder._client_version == null) {
				this._client_version = DEFAULT__CLIENT_VERSION;
			} else {
				this._client_version = builder._client_version;
			}
			if (builder.BDUSS == null) {
				this.BDUSS = DEFAULT_BDUSS;
			} else {
				this.BDUSS = builder.BDUSS;
			}
			return;
		}

		this._client_type = builder._client_type;
		this._client_version = builder._client_version;
		this.BDUSS = builder.BDUSS;
	}

	public static final class Builder extends Message.Builder<CommonReq> {

		public Integer _client_type;

		public String _client_version;

		public String BDUSS;

		public Builder() {}

		/**
		 * Copies all three fields from message; a null message gives an empty builder.
		 */
		public Builder(CommonReq message) {
			super(message);

			if (message == null) {
				return;
			}

			this._client_type = message._client_type;
			this._client_version = message._client_version;
			this.BDUSS = message.BDUSS;
		}

		@Override
		public CommonReq build(boolean isInit){
			return new CommonReq(this, isInit);
		}
	}

}
