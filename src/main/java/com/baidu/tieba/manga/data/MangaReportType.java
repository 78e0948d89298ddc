package com.baidu.tieba.manga.data;

import tbclient.GetReportType.ReportType;

/**
 * A reason a chapter can be reported for: its number and its text.
 */
public class MangaReportType {
    private int type;
    private String content;

    public void parse(ReportType reportType) {
        if (reportType != null) {
            this.type = reportType.type;
            this.content = reportType.content;
        }
    }

    public int getType() {
        return this.type;
    }

    public String getContent() {
        return this.content;
    }
}
