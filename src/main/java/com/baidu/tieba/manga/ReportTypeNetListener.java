/*
 * Takes the report reasons from either reply form and stores them in the activity's model. It then
 * replays a click on the report button through the activity's own onClick, so the report dialog
 * opens by the same path as a user tap.
 */
package com.baidu.tieba.manga;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tieba.manga.data.MangaReportType;
import com.baidu.tieba.manga.message.ResponseMangaReportTypeHttpMessage;
import com.baidu.tieba.manga.message.ResponseMangaReportTypeSocketMessage;

import java.util.List;

/**
 * The reader's report reason replies (1003088): the reasons are kept and the report dialog opens.
 */
class ReportTypeNetListener extends NetMessageListener {
    private final MangaBrowserActivity activity;

    ReportTypeNetListener(MangaBrowserActivity activity, int httpCmd, int socketCmd) {
        super(httpCmd, socketCmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(ResponsedMessage<?> responsedMessage) {
        this.activity.closeLoadingDialog();
        // Success is judged by whether a list came back, not by getError. A reply of another
        // class, or one whose list is null, leaves this null and shows the error text instead.
        List<MangaReportType> reportTypes = null;
        if (responsedMessage instanceof ResponseMangaReportTypeHttpMessage) {
            reportTypes = ((ResponseMangaReportTypeHttpMessage) responsedMessage).getReportTypes();
        } else if (responsedMessage instanceof ResponseMangaReportTypeSocketMessage) {
            reportTypes = ((ResponseMangaReportTypeSocketMessage) responsedMessage).getReportTypes();
        }
        if (reportTypes == null) {
            this.activity.showToast(responsedMessage.getErrorString());
            return;
        }
        // Stored before the click is replayed, so that the click which opens the dialog has these
        // reasons to work with.
        this.activity.mangaModel.setReportTypes(reportTypes);
        this.activity.onClick(this.activity.mangaView.getReportButton());
    }
}
