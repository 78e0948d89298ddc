/*
 * Decodes a socket report-type response, encoded as a Wire protobuf message, into a list of
 * MangaReportType objects that callers read with getReportTypes. Decoding happens in
 * decodeInBackGround, which sets the error state first and fills the list only when the response
 * is clean.
 */
package com.baidu.tieba.manga.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.manga.data.MangaReportType;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetReportType.GetReportTypeResIdl;
import tbclient.GetReportType.ReportType;

public class ResponseMangaReportTypeSocketMessage extends SocketResponsedMessage {
    private List<MangaReportType> reportTypes;

    public ResponseMangaReportTypeSocketMessage() {
        super(309343);
    }

    public List<MangaReportType> getReportTypes() {
        return this.reportTypes;
    }

    public void setReportTypes(List<MangaReportType> reportTypes) {
        this.reportTypes = reportTypes;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        GetReportTypeResIdl getReportTypeResIdl = new Wire(new Class[0]).parseFrom(data, GetReportTypeResIdl.class);
        if (getReportTypeResIdl != null) {
            setError(getReportTypeResIdl.error.errorno.intValue());
            setErrorString(getReportTypeResIdl.error.usermsg);
        }
        // A nonzero error code, or a missing data block or report_type list, leaves reportTypes as
        // it was, so callers see null rather than an empty list.
        if (getError() != 0 || getReportTypeResIdl.data == null || getReportTypeResIdl.data.report_type == null) {
            return;
        }
        // Each ReportType is copied into its own MangaReportType through parse, in the order the
        // response lists them.
        this.reportTypes = new ArrayList();
        for (ReportType reportType : getReportTypeResIdl.data.report_type) {
            MangaReportType mangaReportType = new MangaReportType();
            mangaReportType.parse(reportType);
            this.reportTypes.add(mangaReportType);
        }
    }
}
