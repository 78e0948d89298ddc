package com.baidu.tieba.manga.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.ReportCartoon.DataReq;
import tbclient.ReportCartoon.ReportCartoonReqIdl;

/**
 * Builds the request that reports one cartoon chapter under a report type. encode packs cartoon
 * id, chapter id and report type into a ReportCartoon DataReq. The command 309344 matches
 * ResponseMangaReportSocketMessage, which keeps only the server's error code and message.
 */
public class RequestMangaReportMessage extends NetMessage {
    private long cartoonId;
    private int chapterId;
    /**
     * Sent to the server as stored, with no check against any list of allowed types.
     */
    private int reportType;

    public long getCartoonId() {
        return this.cartoonId;
    }

    public void setCartoonId(long cartoonId) {
        this.cartoonId = cartoonId;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getReportType() {
        return this.reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public RequestMangaReportMessage() {
        super(1003089, 309344);
    }

    /**
     * Unset fields go out as 0. Common params are bound only when useJson is true, and any
     * exception during building leaves the result null.
     */
    public Object encode(boolean useJson) {
        ReportCartoonReqIdl idl = null;
        try {
            DataReq.Builder dataBuilder = new DataReq.Builder();
            dataBuilder.cartoon_id = cartoonId;
            dataBuilder.chapter_id = chapterId;
            dataBuilder.report_type = reportType;
            if (useJson) {
                CommonParamsHelper.bindCommonParams(dataBuilder, true);
            }

            ReportCartoonReqIdl.Builder builder = new ReportCartoonReqIdl.Builder();
            builder.data = dataBuilder.build(false);
            idl = builder.build(false);
        } catch (Exception e) {
        }
        return idl;
    }
}
