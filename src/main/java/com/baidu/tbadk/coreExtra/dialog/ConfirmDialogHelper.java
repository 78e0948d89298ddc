package com.baidu.tbadk.coreExtra.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.adp.base.PageContext;
import com.baidu.tieba.R;

/**
 * A dialog that asks the user to confirm: a message with a confirm and a cancel button.
 */
public class ConfirmDialogHelper {
    public static AlertDialog create(PageContext<?> pageContext, String title, String message, DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel) {
        return new AlertDialog.Builder(pageContext.getPageActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, onConfirm)
                .setNegativeButton(R.string.cancel, onCancel)
                .create();
    }
}
