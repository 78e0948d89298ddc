package com.baidu.tieba.manga.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.GetReportType.DataReq;
import tbclient.GetReportType.GetReportTypeReqIdl;

/**
 * Builds the request for the list of report types. Having no fields, its DataReq carries only the
 * common params bound for useJson; 309343 is its socket command.
 */
public class RequestMangaReportTypeMessage extends NetMessage {
    public RequestMangaReportTypeMessage() {
        super(1003088, 309343);
    }

    /**
     * With useJson false the body is an empty DataReq. A building exception is swallowed and null
     * is returned.
     */
    public Object encode(boolean useJson) {
        GetReportTypeReqIdl idl = null;
        try {
            DataReq.Builder dataBuilder = new DataReq.Builder();
            if (useJson) {
                CommonParamsHelper.bindCommonParams(dataBuilder, true);
            }

            GetReportTypeReqIdl.Builder builder = new GetReportTypeReqIdl.Builder();
            builder.data = dataBuilder.build(false);
            idl = builder.build(false);
        } catch (Exception e) {
        }
        return idl;
    }
}
