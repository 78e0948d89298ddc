/*
 * Carries the module id, page number, screen width, height and density, and image quality for the
 * thread picker. encode copies each field into a SelectVThread DataReq and wraps it in a
 * SelectVThreadReqIdl, which is the body sent for either command.
 */
package com.baidu.tieba.bigv.netmessage;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.SelectVThread.DataReq;
import tbclient.SelectVThread.SelectVThreadReqIdl;

/**
 * Asks for one page of the threads that can be added to a module, as HTTP 1003327 or socket
 * 309459. The server lists the threads of the module's owner.
 */
public class SelectThreadRequestMessage extends NetMessage {
    /**
     * The field names follow the DataReq fields that encode copies them into one by one.
     */
    private long module_id;
    private int pn;
    private int scr_w;
    private int scr_h;
    private double scr_dip;
    /**
     * Set from outside, as the video list model does with the image quality setting.
     */
    private int q_type;

    public SelectThreadRequestMessage() {
        super(1003327, 309459);
    }

    public void setModule_id(long moduleId) {
        this.module_id = moduleId;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public void setScr_w(int scrW) {
        this.scr_w = scrW;
    }

    public void setScr_h(int scrH) {
        this.scr_h = scrH;
    }

    public void setScr_dip(double scrDip) {
        this.scr_dip = scrDip;
    }

    public void setQ_type(int qType) {
        this.q_type = qType;
    }

    @Override
    protected Object encode(boolean needCommonParams) {
        DataReq.Builder builder = new DataReq.Builder();
        builder.module_id = this.module_id;
        builder.pn = this.pn;
        builder.scr_w = this.scr_w;
        builder.scr_h = this.scr_h;
        builder.scr_dip = this.scr_dip;
        builder.q_type = this.q_type;
        // Common request parameters are added only when the caller of encode asks for them.
        if (needCommonParams) {
            CommonParamsHelper.addCommonParams(builder, true);
        }
        // The filled DataReq is carried as the data field of the request wrapper.
        SelectVThreadReqIdl.Builder reqIdl = new SelectVThreadReqIdl.Builder();
        reqIdl.data = builder.build(false);
        return reqIdl.build(false);
    }
}
