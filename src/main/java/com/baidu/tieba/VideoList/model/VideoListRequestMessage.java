/*
 * Request message for the video list. Callers fill the page, forum, thread, screen and query
 * fields through setters, and encode() copies them into a MidPageReqIdl protobuf. Its static WIRE
 * parser is shared by both video-list response classes for decoding.
 */
package com.baidu.tieba.VideoList.model;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;
import com.squareup.wire.Wire;

import tbclient.MidPage.DataReq;
import tbclient.MidPage.MidPageReqIdl;

public class VideoListRequestMessage extends NetMessage {
    /**
     * One Wire instance built with no extension classes, which both response decoders reuse
     * instead of creating a parser for each reply.
     */
    public static final Wire WIRE = new Wire(new Class[0]);
    /**
     * Boxed fields stay null until they are set and are copied to the builder as they are; uid is
     * a primitive and so defaults to 0.
     */
    public Long fid;
    public String obj_locate;
    public String obj_param1;
    public Integer pn;
    public Integer q_type;
    public Integer rn;
    public Double scr_dip;
    public Integer scr_h;
    public Integer scr_w;
    public Long tid;
    public long uid;

    public VideoListRequestMessage() {
        super(1003103, 309376);
    }

    public Integer getPn() {
        return this.pn;
    }

    public void setPn(Integer pn) {
        this.pn = pn;
    }

    public Integer getRn() {
        return this.rn;
    }

    public void setRn(Integer rn) {
        this.rn = rn;
    }

    public Long getFid() {
        return this.fid;
    }

    public void setFid(Long fid) {
        this.fid = fid;
    }

    public Long getTid() {
        return this.tid;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public Integer getScr_w() {
        return this.scr_w;
    }

    public void setScr_w(Integer scr_w) {
        this.scr_w = scr_w;
    }

    public Integer getScr_h() {
        return this.scr_h;
    }

    public void setScr_h(Integer scr_h) {
        this.scr_h = scr_h;
    }

    public Integer getQ_type() {
        return this.q_type;
    }

    public void setQ_type(Integer q_type) {
        this.q_type = q_type;
    }

    public Double getScr_dip() {
        return this.scr_dip;
    }

    public void setScr_dip(Double scr_dip) {
        this.scr_dip = scr_dip;
    }

    public String getObj_param1() {
        return this.obj_param1;
    }

    public void setObj_param1(String obj_param1) {
        this.obj_param1 = obj_param1;
    }

    /**
     * uid has a setter but no getter, and encode reads the field directly.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getObj_locate() {
        return this.obj_locate;
    }

    public void setObj_locate(String obj_locate) {
        this.obj_locate = obj_locate;
    }

    @Override
    protected Object encode(boolean isBackground) {
        MidPageReqIdl idl = null;
        try {
            DataReq.Builder builder = new DataReq.Builder();
            // These values are read through the getters, so the builder gets whatever the setters
            // last stored, including null.
            builder.pn = getPn();
            builder.rn = getRn();
            builder.fid = getFid();
            builder.tid = getTid();
            builder.scr_w = getScr_w();
            builder.scr_h = getScr_h();
            builder.q_type = getQ_type();
            builder.scr_dip = getScr_dip();
            builder.obj_param1 = getObj_param1();
            builder.uid = this.uid;
            // Common client parameters are added only for background encoding; a foreground encode
            // sends just the fields set above.
            if (isBackground) {
                CommonParamsHelper.addCommonParams(builder, true);
            }
            MidPageReqIdl.Builder idlBuilder = new MidPageReqIdl.Builder();
            // DataReq is wrapped in MidPageReqIdl, which is the object returned for sending.
            idlBuilder.data = builder.build(false);
            idl = idlBuilder.build(false);
        } catch (Exception e) {
            // encoding failure yields a null request body
        }
        return idl;
    }
}
