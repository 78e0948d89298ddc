/*
 * Holds what a GetInterview call returns inside GetInterviewResIdl: two repeated lists and two
 * nested messages, filled in through the Builder's public fields.
 */
package tbclient.GetInterview;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

import tbclient.Anti;

import tbclient.TaskInfo;

/**
 * A live interview's rows (oldest first), barrage, and when asked its task and the user's anti data.
 */
public final class DataRes extends Message {

    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public final List<DanmuInfo> danmu_list;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<InterviewDetail> interview_list;

    @ProtoField(tag = 3)
    public final TaskInfo task_info;

    @ProtoField(tag = 4)
    public final Anti anti;

    private DataRes(Builder builder, boolean isInit) {
        super(builder);
        // Only an isInit build passes the lists through immutableCopyOf. Otherwise the builder's
        // own list object is stored, so later changes to that list show in the message. task_info
        // and anti have no default and may be null.
        this.danmu_list = isInit ? immutableCopyOf(builder.danmu_list) : builder.danmu_list;
        this.interview_list = isInit ? immutableCopyOf(builder.interview_list) : builder.interview_list;
        this.task_info = builder.task_info;
        this.anti = builder.anti;
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<DanmuInfo> danmu_list;
        public List<InterviewDetail> interview_list;
        public TaskInfo task_info;
        public Anti anti;

        public Builder() {
        }

        @Override
        public DataRes build(boolean isInit) {
            return new DataRes(this, isInit);
        }
    }
}
