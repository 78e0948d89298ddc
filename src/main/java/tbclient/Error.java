/*
 * Carries an error block as a Wire message, an INT32 errorno plus STRING errmsg and usermsg, and
 * is the error field of both reply envelopes. It is filled through the Builder or copied from an
 * existing Error, then frozen by build(isInit).
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Error extends Message {

	public static final Integer DEFAULT_ERRORNO = Integer.valueOf(0);
	public static final String DEFAULT_ERRMSG = "";
	public static final String DEFAULT_USERMSG = "";

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer errorno;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String errmsg;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String usermsg;

	private Error(Builder builder, boolean isInit) {
		super(builder);

		// Only when isInit is true are nulls replaced, errorno by 0 and both strings by "";
		// otherwise each unset field stays null.
		if (isInit) {
			if (builder.errorno == null) {
				this.errorno = DEFAULT_ERRORNO;
			} else {
				this.errorno = builder.errorno;
			}
			if (builder.errmsg == null) {
				this.errmsg = DEFAULT_ERRMSG;
			} else {
				this.errmsg = builder.errmsg;
			}
			if (builder.usermsg == null) {
				this.usermsg = DEFAULT_USERMSG;
			} else {
				this.usermsg = builder.usermsg;
			}
			return;
		}

		this.errorno = builder.errorno;
		this.errmsg = builder.errmsg;
		this.usermsg = builder.usermsg;
	}

	public static final class Builder extends Message.Builder<Error> {

		public Integer errorno;

		public String errmsg;

		public String usermsg;

		public Builder() {}

		/**
		 * A null message yields a builder with all three fields null.
		 */
		public Builder(Error message) {
			super(message);

			if (message == null) {
				return;
			}

			this.errorno = message.errorno;
			this.errmsg = message.errmsg;
			this.usermsg = message.usermsg;
		}

		@Override
		public Error build(boolean isInit){
			return new Error(this, isInit);
		}
	}

}
