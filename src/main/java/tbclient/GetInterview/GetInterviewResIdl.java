/*
 * Pairs the server's Error block (tag 1) with the DataRes payload (tag 2) of a GetInterview reply.
 */
package tbclient.GetInterview;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/**
 * The GetInterview reply.
 */
public final class GetInterviewResIdl extends Message {

    @ProtoField(tag = 1)
    public final Error error;

    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * Both references are taken as they stand, whatever isInit is, so either one may be null and
     * needs a check before use.
     */
    private GetInterviewResIdl(Builder builder, boolean isInit) {
        super(builder);
        this.error = builder.error;
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetInterviewResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        @Override
        public GetInterviewResIdl build(boolean isInit) {
            return new GetInterviewResIdl(this, isInit);
        }
    }
}
