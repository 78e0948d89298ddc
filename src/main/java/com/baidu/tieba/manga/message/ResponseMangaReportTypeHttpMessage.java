package com.baidu.tieba.manga.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.manga.data.MangaReportType;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetReportType.GetReportTypeResIdl;
import tbclient.GetReportType.ReportType;

/**
 * Decodes the HTTP answer to the report-type request. It parses GetReportTypeResIdl with Wire,
 * records the error number and message, and on success turns each protocol ReportType into a
 * MangaReportType through its parse. The result is left in reportTypes for the receiver, with no
 * caching and no dispatch override.
 */
public class ResponseMangaReportTypeHttpMessage extends TbHttpResponsedMessage {
    private List<MangaReportType> reportTypes;

    public ResponseMangaReportTypeHttpMessage(int cmd) {
        super(cmd);
    }

    public List<MangaReportType> getReportTypes() {
        return reportTypes;
    }

    public void setReportTypes(List<MangaReportType> reportTypes) {
        this.reportTypes = reportTypes;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        GetReportTypeResIdl getReportTypeResIdl = new Wire(new Class[0])
                .parseFrom(data, GetReportTypeResIdl.class);
        if (getReportTypeResIdl != null) {
            // Assumes the error block is always present in the parsed response.
            setError(getReportTypeResIdl.error.errorno.intValue());
            setErrorString(getReportTypeResIdl.error.usermsg);
        }
        // All three checks must pass: error 0, a data block and a non-null report_type list.
        // Otherwise reportTypes stays null, which differs from an empty list returned by the
        // server.
        if (getError() == 0 && getReportTypeResIdl.data != null && getReportTypeResIdl.data.report_type != null) {
            // A fresh list is built for each decode. Entries keep the server's order, one
            // MangaReportType per ReportType.
            this.reportTypes = new ArrayList();
            for (ReportType reportType : getReportTypeResIdl.data.report_type) {
                MangaReportType mangaReportType = new MangaReportType();
                mangaReportType.parse(reportType);
                this.reportTypes.add(mangaReportType);
            }
        }
    }
}
