/*
 * Wraps a DataReq as field 1 of the GetInterview request; the constructor copies that reference
 * whatever isInit is, so data is null if the builder's data was never set.
 */
package tbclient.GetInterview;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The GetInterview request.
 */
public final class GetInterviewReqIdl extends Message {

    @ProtoField(tag = 1)
    public final DataReq data;

    private GetInterviewReqIdl(Builder builder, boolean isInit) {
        super(builder);
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetInterviewReqIdl> {
        public DataReq data;

        public Builder() {
        }

        @Override
        public GetInterviewReqIdl build(boolean isInit) {
            return new GetInterviewReqIdl(this, isInit);
        }
    }
}
