/*
 * Holds the arguments of one user-module request and encodes them into a UserModuleReqIdl whose
 * data block is a DataReq. BigVEditModuleModel fills every field except common through the setters
 * and then sends the message. The constructor pairs HTTP command 1003326 with socket command
 * 309462, matching the two response classes. encode copies each getter into the builder in turn
 * and wraps the result.
 */
package com.baidu.tieba.bigv.netmessage;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import java.util.List;

import tbclient.CommonReq;
import tbclient.UserModule.DataReq;
import tbclient.UserModule.UserModuleReqIdl;

public class RequestModuleMessage extends NetMessage {
    /**
     * BigVEditModuleModel never calls setCommon, so from there this is copied into the builder as
     * null.
     */
    private CommonReq common;
    private Long module_id;
    private String module_name;
    private Integer op_type;
    private Integer q_type;
    private Double scr_dip;
    private Integer scr_h;
    private Integer scr_w;
    private List<Long> thread_ids;
    private Long user_id;
    private String user_name;

    public RequestModuleMessage() {
        super(1003326, 309462);
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setUser_name(String str) {
        this.user_name = str;
    }

    /**
     * Returns a primitive, so calling it before setUser_id throws a NullPointerException from
     * unboxing.
     */
    public long getUser_id() {
        return this.user_id.longValue();
    }

    public void setUser_id(long j) {
        this.user_id = Long.valueOf(j);
    }

    public CommonReq getCommon() {
        return this.common;
    }

    public void setCommon(CommonReq commonReq) {
        this.common = commonReq;
    }

    public List<Long> getThread_ids() {
        return this.thread_ids;
    }

    /**
     * The list is stored by reference, so changes the caller makes to it before encode appear in
     * the request.
     */
    public void setThread_ids(List<Long> list) {
        this.thread_ids = list;
    }

    public Long getModuleId() {
        return this.module_id;
    }

    public void setModuleId(Long l) {
        this.module_id = l;
    }

    public String getModuleName() {
        return this.module_name;
    }

    public void setModuleName(String str) {
        this.module_name = str;
    }

    public Integer getScrW() {
        return this.scr_w;
    }

    public void setScrW(Integer num) {
        this.scr_w = num;
    }

    public Integer getSrcH() {
        return this.scr_h;
    }

    public void setScrH(Integer num) {
        this.scr_h = num;
    }

    public Double getSrcDip() {
        return this.scr_dip;
    }

    public void setSrcDip(Double d) {
        this.scr_dip = d;
    }

    public Integer getQType() {
        return this.q_type;
    }

    public void setQType(Integer num) {
        this.q_type = num;
    }

    public Integer getOpType() {
        return this.op_type;
    }

    public void setOp_type(Integer num) {
        this.op_type = num;
    }

    /**
     * Any exception while building is swallowed, and null is returned. That includes a missing
     * user id, because getUser_id unboxes. Common parameters are bound only when needCommonParams is true.
     */
    @Override
    public Object encode(boolean needCommonParams) {
        UserModuleReqIdl userModuleReqIdl = null;
        try {
            DataReq.Builder builder = new DataReq.Builder();
            builder.common = getCommon();
            builder.module_id = getModuleId();
            builder.module_name = getModuleName();
            builder.scr_w = getScrW();
            builder.scr_h = getSrcH();
            builder.scr_dip = getSrcDip();
            builder.q_type = getQType();
            builder.op_type = getOpType();
            builder.user_id = Long.valueOf(getUser_id());
            builder.user_name = getUser_name();
            builder.thread_ids = getThread_ids();
            if (needCommonParams) {
                CommonParamsHelper.addCommonParams(builder, true);
            }
            // The DataReq is wrapped as the data field of the outer UserModuleReqIdl, which is the
            // object returned for sending.
            UserModuleReqIdl.Builder reqIdlBuilder = new UserModuleReqIdl.Builder();
            reqIdlBuilder.data = builder.build(false);
            userModuleReqIdl = reqIdlBuilder.build(false);
        } catch (Exception e) {
        }
        return userModuleReqIdl;
    }
}
