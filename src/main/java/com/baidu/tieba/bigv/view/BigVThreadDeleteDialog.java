/*
 * Asks for confirmation with a dialog built fresh on each call, so each dialog carries the index
 * it was shown for.
 */
package com.baidu.tieba.bigv.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.R;

/**
 * Asks before a thread leaves the module; on yes it broadcasts 2921006 with the thread's index.
 */
public class BigVThreadDeleteDialog {
    private final Activity mActivity;

    public BigVThreadDeleteDialog(Activity activity) {
        this.mActivity = activity;
    }

    public void show(View anchor, final int index) {
        // The delete button dispatches the captured index. The cancel button has a null listener,
        // so it only closes the dialog.
        new AlertDialog.Builder(this.mActivity)
                .setMessage(R.string.bigv_delete_thread_confirm)
                .setPositiveButton(R.string.delete, (dialog, which) -> MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<Integer>(2921006, index)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
