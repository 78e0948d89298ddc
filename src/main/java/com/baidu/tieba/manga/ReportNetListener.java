/*
 * Closes the loading dialog first, whatever the outcome. Any non-zero error then shows the
 * server's text and leaves the report dialog open. Only a reply without an error dismisses that
 * dialog and shows the done message.
 */
package com.baidu.tieba.manga;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tieba.R;

/**
 * The reader's report replies (1003089): the report dialog closes and the user hears the result.
 */
class ReportNetListener extends NetMessageListener {
    private final MangaBrowserActivity activity;

    ReportNetListener(MangaBrowserActivity activity, int httpCmd, int socketCmd) {
        super(httpCmd, socketCmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(ResponsedMessage<?> responsedMessage) {
        this.activity.closeLoadingDialog();
        if (responsedMessage.getError() != 0) {
            this.activity.showToast(responsedMessage.getErrorString());
            return;
        }
        // The report dialog may be null when no dialog was created, so it is checked before it is
        // dismissed.
        if (this.activity.reportDialog != null) {
            this.activity.reportDialog.dismiss();
        }
        this.activity.showToast(R.string.manga_report_done);
    }
}
