/*
 * Shows a dialog with one radio button per report type, stacked above a submit button.
 * setReportTypes fills the choices, and the caller's submit listener reads the choice through
 * getSelectedReason.
 */
package com.baidu.tieba.manga.view;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.tieba.R;
import com.baidu.tieba.manga.MangaBrowserActivity;
import com.baidu.tieba.manga.data.MangaReportType;

import java.util.List;

/**
 * Asks for the reason of a report: one choice per report type (the first chosen), and a submit
 * button.
 */
public class ReportDialog extends Dialog {
    private final RadioGroup reasons;
    private final Button submit;

    public ReportDialog(MangaBrowserActivity activity) {
        super(activity);
        setTitle(R.string.manga_report_title);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.reasons = new RadioGroup(activity);
        this.submit = new Button(activity);
        this.submit.setText(R.string.manga_report_submit);
        layout.addView(this.reasons);
        layout.addView(this.submit);
        setContentView(layout);
    }

    public void setReportTypes(List<MangaReportType> reportTypes) {
        // Clears the old choices so that repeated calls do not pile up buttons.
        this.reasons.removeAllViews();
        for (MangaReportType type : reportTypes) {
            RadioButton button = new RadioButton(getContext());
            // The button id is the type value itself, so the checked id is the chosen type.
            button.setId(type.getType());
            button.setText(type.getContent());
            this.reasons.addView(button);
        }
        if (!reportTypes.isEmpty()) {
            // Preselects the first type so a choice is always set. An empty list leaves nothing
            // checked, and RadioGroup then reports -1.
            this.reasons.check(reportTypes.get(0).getType());
        }
    }

    public void setOnSubmitListener(View.OnClickListener listener) {
        this.submit.setOnClickListener(listener);
    }

    /** The report type chosen. */
    public int getSelectedReason() {
        // Returns the checked button's id, which setReportTypes made equal to its type.
        return this.reasons.getCheckedRadioButtonId();
    }
}
