/*
 * Each show builds a new list dialog from the fixed item array and sends a tapped row to the
 * listener. The row's position is its index in mItems.
 */
package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

/**
 * A dialog with a list of choices; a tapped choice goes to its listener with its index.
 */
public class ListMenuDialog {
    private final Activity mActivity;
    private final CharSequence[] mItems;
    private OnItemClickListener mListener;
    private AlertDialog mDialog;

    public ListMenuDialog(Activity activity, CharSequence[] items) {
        this.mActivity = activity;
        this.mItems = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void show() {
        this.mDialog = new AlertDialog.Builder(this.mActivity).setItems(this.mItems, null).create();
        this.mDialog.show();
        // The list view is read after show, once the dialog has built its content.
        ListView list = this.mDialog.getListView();
        // The row handler does not close the dialog, so the listener calls dismiss when the menu
        // should go away.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (this.mListener != null) {
                this.mListener.onItemClick(this, position, view);
            }
        });
    }

    public void dismiss() {
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ListMenuDialog dialog, int index, View view);
    }
}
