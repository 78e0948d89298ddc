/*
 * Wraps a ProgressDialog on the page's activity. setVisible may be called again with the same
 * value, since it checks whether the dialog is showing before it shows or dismisses it.
 */
package com.baidu.tbadk.core.view;

import android.app.Activity;
import android.app.ProgressDialog;

import com.baidu.tbadk.TbPageContext;

/** A page's waiting dialog: a message beside a spinner, shown and hidden with setVisible. */
public class LoadingDialog {
    private final Activity mActivity;
    private final ProgressDialog mDialog;

    public LoadingDialog(TbPageContext<?> pageContext) {
        this.mActivity = pageContext.getPageActivity();
        this.mDialog = new ProgressDialog(this.mActivity);
        // The back key does not close the dialog; only setVisible(false) hides it.
        this.mDialog.setCancelable(false);
    }

    public void setMessage(String message) {
        this.mDialog.setMessage(message);
    }

    public void setVisible(boolean visible) {
        // Showing is skipped while the activity is finishing, since showing a dialog on a closing
        // window can fail with a window error.
        if (visible && !this.mDialog.isShowing() && !this.mActivity.isFinishing()) {
            this.mDialog.show();
        } else if (!visible && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
    }
}
