/*
 * Chained setters store a message and up to two button texts with their listeners. create then
 * builds one AlertDialog from those fields and keeps it in mDialog, and show and dismiss act only
 * on that dialog. Set texts before create, because later text changes do not reach the built
 * dialog. Listener changes still do, since the click handlers read the listener fields at tap
 * time.
 */
package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.baidu.tbadk.TbPageContext;

/**
 * A message dialog with a confirm and a cancel button, built on the page's activity: set the
 * message and the buttons, create it once, then show it as often as needed.
 */
public class DialogBuilder {
    /** Hears a button of the dialog. */
    public interface OnDialogClickListener {
        void onClick(DialogBuilder dialog);
    }

    private final Activity mActivity;
    private String mMessage;
    private String mPositiveText;
    private OnDialogClickListener mPositiveListener;
    private String mNegativeText;
    private OnDialogClickListener mNegativeListener;
    private AlertDialog mDialog;

    public DialogBuilder(Activity activity) {
        this.mActivity = activity;
    }

    public DialogBuilder setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public DialogBuilder setPositiveButton(String text, OnDialogClickListener listener) {
        this.mPositiveText = text;
        this.mPositiveListener = listener;
        return this;
    }

    /**
     * The string resource is resolved through the activity now, so the button text is fixed when
     * this is called.
     */
    public DialogBuilder setPositiveButton(int textId, OnDialogClickListener listener) {
        return setPositiveButton(this.mActivity.getString(textId), listener);
    }

    public DialogBuilder setNegativeButton(int textId, OnDialogClickListener listener) {
        return setNegativeButton(this.mActivity.getString(textId), listener);
    }

    public DialogBuilder setNegativeButton(String text, OnDialogClickListener listener) {
        this.mNegativeText = text;
        this.mNegativeListener = listener;
        return this;
    }

    /**
     * Each call builds a fresh dialog and replaces mDialog, so show and dismiss reach only the
     * latest one.
     */
    public DialogBuilder create(TbPageContext<?> pageContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity).setMessage(this.mMessage);
        // A button is added only when its text was set, so a listener without text never gets a
        // button. Text with a null listener gives a button that only closes the dialog.
        if (this.mPositiveText != null) {
            builder.setPositiveButton(this.mPositiveText, (d, which) -> {
                if (this.mPositiveListener != null) {
                    this.mPositiveListener.onClick(this);
                }
            });
        }
        if (this.mNegativeText != null) {
            builder.setNegativeButton(this.mNegativeText, (d, which) -> {
                if (this.mNegativeListener != null) {
                    this.mNegativeListener.onClick(this);
                }
            });
        }
        this.mDialog = builder.create();
        return this;
    }

    public void show() {
        // Does nothing before create, and nothing for a finishing activity, whose window can no
        // longer take a dialog.
        if (this.mDialog != null && !this.mActivity.isFinishing()) {
            this.mDialog.show();
        }
    }

    public void dismiss() {
        // Does nothing before create or when the dialog is already hidden.
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
    }
}
