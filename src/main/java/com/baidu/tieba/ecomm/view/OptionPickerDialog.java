package com.baidu.tieba.ecomm.view;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

/** A dialog that offers a list of texts, the current one checked, and reports the one picked. */
public class OptionPickerDialog {
    public interface OnSelectListener {
        void onSelect(int position, String value);
    }

    private final Activity activity;
    private String title;
    private String selected;
    private List<String> options;
    private OnSelectListener listener;

    public OptionPickerDialog(Activity activity) {
        this.activity = activity;
    }

    /** selected is the text checked when the dialog shows (none when null or not offered). */
    public void setData(String title, String selected, List<String> options) {
        this.title = title;
        this.selected = selected;
        this.options = options;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] items = this.options.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        if (this.title != null && !this.title.isEmpty()) {
            builder.setTitle(this.title);
        }
        OnSelectListener onSelect = this.listener;
        AlertDialog dialog = builder.setSingleChoiceItems(items, this.options.indexOf(this.selected), (d, which) -> {
            d.dismiss();
            if (onSelect != null) {
                onSelect.onSelect(which, items[which]);
            }
        }).create();
        dialog.show();
    }

    /** Day mode only here: the dialog keeps the theme's colours. */
    public void onChangeSkinType(int skinType) {
    }
}
