/*
 * Maps a status code to its state text, shows the reason and reloads the category held by the
 * activity, with the shared action button hidden.
 */
package com.baidu.tieba.ecomm.view;

import android.view.View;

import com.baidu.tbadk.core.atomData.ProductQualificationStatusActivityConfig;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.ProductQualificationStatusActivity;

/** The state of a category's qualification that is not passed: reviewing, refused or locked, with the reason. */
public class QualificationStatusView extends QualificationInfoView {
    private final ProductQualificationStatusActivity activity;

    public QualificationStatusView(ProductQualificationStatusActivity activity) {
        super(activity, R.string.ecomm_qualification_status_title);
        this.activity = activity;
        this.actionButton.setVisibility(View.GONE);
    }

    public void showStatus(int status, String reason) {
        // Both applying codes share the processing text and fail has its own; every other code,
        // unknown ones included, reads as locked.
        int text;
        switch (status) {
            case ProductQualificationStatusActivityConfig.STATUS_FAIL:
                text = R.string.ecomm_apply_identify_fail;
                break;
            case ProductQualificationStatusActivityConfig.STATUS_APPLYING:
            case ProductQualificationStatusActivityConfig.STATUS_APPLYING_RECENTLY:
                text = R.string.ecomm_apply_identify_processing;
                break;
            default:
                text = R.string.ecomm_apply_identify_locked;
                break;
        }
        this.stateView.setText(text);
        showReason(reason);
        // The category is fetched from the activity on each call; if it is null the licence list
        // is left empty.
        showCategory(this.activity.getProductCategory());
    }
}
