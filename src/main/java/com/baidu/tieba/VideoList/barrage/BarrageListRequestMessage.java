/*
 * Builds the barrage-list request. Callers set the thread id, rnps and a start and end time, and
 * encode() packs them into a GetBarrageListReqIdl protobuf for sending.
 */
package com.baidu.tieba.VideoList.barrage;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.GetBarrageList.DataReq;
import tbclient.GetBarrageList.GetBarrageListReqIdl;

public class BarrageListRequestMessage extends NetMessage {
    public double endTime;
    public int rnps;
    public double startTime;
    public long tid;

    /**
     * Sets all four request fields at once; call it before the message is sent, because encode()
     * reads the fields at send time.
     */
    public void setBarrageReqParams(long tid, int rnps, double startTime, double endTime) {
        this.tid = tid;
        this.rnps = rnps;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public BarrageListRequestMessage() {
        // The second number, 309406, is the same one BarrageListSocketResponseMessage passes to
        // its superclass.
        super(1003180, 309406);
    }

    @Override
    public Object encode(boolean isBackground) {
        GetBarrageListReqIdl idl = null;
        try {
            DataReq.Builder builder = new DataReq.Builder();
            builder.tid = this.tid;
            builder.rnps = this.rnps;
            builder.start_time = this.startTime;
            builder.end_time = this.endTime;
            // Common client parameters are added only for background encoding; a foreground encode
            // carries just the four fields above.
            if (isBackground) {
                CommonParamsHelper.addCommonParams(builder, true);
            }
            GetBarrageListReqIdl.Builder idlBuilder = new GetBarrageListReqIdl.Builder();
            idlBuilder.data = builder.build(false);
            idl = idlBuilder.build(false);
        } catch (Exception e) {
            // encoding failure yields a null request body
        }
        return idl;
    }
}
