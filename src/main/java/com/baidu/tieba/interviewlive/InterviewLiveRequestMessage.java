/*
 * Carries the parameters of one interview fetch and encodes them as a protobuf GetInterviewReqIdl
 * for either the HTTP or the socket transport, both named in the constructor. The model fills
 * every field except common through the setters before sending. The response classes read back,
 * order id and context from this object through the message extra. context is never encoded; it
 * only travels with the message so the decoder can pass it to InterviewData.fill.
 */
package com.baidu.tieba.interviewlive;

import android.content.Context;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.CommonReq;
import tbclient.GetInterview.DataReq;
import tbclient.GetInterview.GetInterviewReqIdl;

public class InterviewLiveRequestMessage extends NetMessage {
    private Context context;
    private CommonReq common;
    private long task_id;
    private long thread_id;
    private int need_danmu;
    /**
     * REQUEST_BACKWARD (-1) or REQUEST_FORWARD (1), as set by the model.
     */
    private int back;
    /**
     * Page size; the model sends 30 in both directions.
     */
    private int rn;
    private int scr_w;
    private int scr_h;
    /**
     * Screen density, taken from the float DisplayMetrics.density.
     */
    private double scr_dip;
    /**
     * 2 when high image quality is on, otherwise 1.
     */
    private int q_type;
    /**
     * Anchor order id for paging. The response classes echo it back so the model can filter the
     * returned items against it.
     */
    private long order_id;
    /**
     * 1 asks for task info in the reply. The model sends 0 once it has task info.
     */
    private int need_taskinfo;
    /**
     * 1 asks for anti data in the reply. The model sends 0 once anti data has arrived.
     */
    private int need_anti;

    public InterviewLiveRequestMessage() {
        super(1003200, 309262);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public CommonReq getCommon() {
        return common;
    }

    public void setCommon(CommonReq common) {
        this.common = common;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public long getThread_id() {
        return thread_id;
    }

    public void setThread_id(long thread_id) {
        this.thread_id = thread_id;
    }

    public int getNeed_danmu() {
        return need_danmu;
    }

    public void setNeed_danmu(int need_danmu) {
        this.need_danmu = need_danmu;
    }

    public int getBack() {
        return back;
    }

    public void setBack(int back) {
        this.back = back;
    }

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public int getScr_w() {
        return scr_w;
    }

    public void setScr_w(int scr_w) {
        this.scr_w = scr_w;
    }

    public int getScr_h() {
        return scr_h;
    }

    public void setScr_h(int scr_h) {
        this.scr_h = scr_h;
    }

    public double getScr_dip() {
        return scr_dip;
    }

    public void setScr_dip(double scr_dip) {
        this.scr_dip = scr_dip;
    }

    public int getQ_type() {
        return q_type;
    }

    public void setQ_type(int q_type) {
        this.q_type = q_type;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public int getNeed_taskinfo() {
        return need_taskinfo;
    }

    public void setNeed_taskinfo(int need_taskinfo) {
        this.need_taskinfo = need_taskinfo;
    }

    public int getNeed_anti() {
        return need_anti;
    }

    public void setNeed_anti(int need_anti) {
        this.need_anti = need_anti;
    }

    @Override
    protected Object encode(boolean addCommon) {
        DataReq.Builder req = new DataReq.Builder();
        req.common = getCommon();
        req.task_id = getTask_id();
        req.thread_id = getThread_id();
        req.need_danmu = getNeed_danmu();
        req.back = getBack();
        req.rn = getRn();
        req.scr_w = getScr_w();
        req.scr_h = getScr_h();
        req.scr_dip = getScr_dip();
        req.q_type = getQ_type();
        req.order_id = getOrder_id();
        req.need_taskinfo = getNeed_taskinfo();
        req.need_anti = getNeed_anti();
        // Common parameters are added only when the framework requests them. Otherwise req.common
        // is only what setCommon supplied, which the model never sets.
        if (addCommon) {
            CommonParamsHelper.addCommonParams(req, true);
        }
        GetInterviewReqIdl.Builder reqIdlBuilder = new GetInterviewReqIdl.Builder();
        // The DataReq becomes the data field of the outer GetInterviewReqIdl, which is the object
        // returned for sending.
        reqIdlBuilder.data = req.build(false);
        return reqIdlBuilder.build(false);
    }
}
