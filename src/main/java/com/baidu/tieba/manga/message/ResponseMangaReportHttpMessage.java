package com.baidu.tieba.manga.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.ReportCartoon.ReportCartoonResIdl;

/**
 * Decodes the HTTP answer to a chapter report. It keeps no payload, only the server's error number
 * and user message, so callers judge success by getError being 0.
 */
public class ResponseMangaReportHttpMessage extends TbHttpResponsedMessage {
    public ResponseMangaReportHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        ReportCartoonResIdl reportCartoonResIdl = new Wire(new Class[0])
                .parseFrom(data, ReportCartoonResIdl.class);
        if (reportCartoonResIdl != null) {
            // errorno is passed as is, and the error block is assumed present in the parsed
            // response.
            setError(reportCartoonResIdl.error.errorno);
            setErrorString(reportCartoonResIdl.error.usermsg);
        }
        if (getError() != 0) {

        }
    }
}
