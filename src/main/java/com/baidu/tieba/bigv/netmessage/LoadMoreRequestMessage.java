/*
 * Carries the arguments for fetching more threads of a module and encodes them, together with the
 * current screen metrics and image quality, into a QueryModuleThreadInfoReqIdl. The constructor
 * pairs HTTP command 1003328 with socket command 309461, the same commands the LoadMore response
 * classes use. Callers fill the fields through the setters before sending, and encode reads them
 * back through the getters.
 */
package com.baidu.tieba.bigv.netmessage;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.core.CoreSettings;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.util.NetMessageHelper;

import tbclient.QueryModuleThreadInfo.DataReq;
import tbclient.QueryModuleThreadInfo.QueryModuleThreadInfoReqIdl;

public class LoadMoreRequestMessage extends NetMessage {
    /**
     * Fields are boxed and start null; any field left unset is passed to the builder as null.
     */
    private Long module_id;
    private String module_name;
    private Integer pn;
    private Integer rn;
    private String user_name;
    private Long userId;

    public LoadMoreRequestMessage() {
        super(1003328, 309461);
    }

    /**
     * Any exception while building is swallowed, and null is returned. Common parameters are added
     * to the data only when needCommonParams is true.
     */
    @Override
    protected Object encode(boolean needCommonParams) {
        QueryModuleThreadInfoReqIdl queryModuleThreadInfoReqIdl = null;
        try {
            DataReq.Builder builder = new DataReq.Builder();
            builder.user_id = getUserId();
            builder.user_name = getUserName();
            builder.module_id = getModuleId();
            builder.module_name = getModuleName();
            builder.pn = getPn();
            builder.rn = getRn();
            // Screen values are read at encode time, not when the message is created, so each send
            // reflects the current display.
            double density = UiUtils.getScreenDensity(TbadkCoreApplication.getInst().getApp());
            int screenWidth = UiUtils.getScreenWidth(TbadkCoreApplication.getInst().getApp());
            int screenHeight = UiUtils.getScreenHeight(TbadkCoreApplication.getInst().getApp());
            int viewImageQuality = CoreSettings.getInstance().getViewImageQuality();
            builder.scr_w = Integer.valueOf(screenWidth);
            builder.scr_h = Integer.valueOf(screenHeight);
            builder.scr_dip = Double.valueOf(density);
            builder.q_type = Integer.valueOf(viewImageQuality);
            if (needCommonParams) {
                NetMessageHelper.bindCommonParamsToProtobufData(builder, true);
            }
            // The request body is the DataReq wrapped in the data field of the outer
            // QueryModuleThreadInfoReqIdl.
            QueryModuleThreadInfoReqIdl.Builder reqIdlBuilder = new QueryModuleThreadInfoReqIdl.Builder();
            reqIdlBuilder.data = builder.build(false);
            queryModuleThreadInfoReqIdl = reqIdlBuilder.build(false);
        } catch (Exception e) {
        }
        return queryModuleThreadInfoReqIdl;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long l) {
        this.userId = l;
    }

    public String getUserName() {
        return this.user_name;
    }

    public void setUserName(String str) {
        this.user_name = str;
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

    public Integer getPn() {
        return this.pn;
    }

    public void setPn(Integer num) {
        this.pn = num;
    }

    public Integer getRn() {
        return this.rn;
    }

    public void setRn(Integer num) {
        this.rn = num;
    }
}
