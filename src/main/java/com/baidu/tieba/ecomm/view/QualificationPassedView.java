/*
 * Sets the passed page's title and state once and hides its button; setCategory then fills in the
 * category.
 */
package com.baidu.tieba.ecomm.view;

import android.view.View;

import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.ProductQualificationPassedActivity;
import com.baidu.tieba.ecomm.data.ProductCategory;

/** A passed qualification: the category and its licences with their numbers. */
public class QualificationPassedView extends QualificationInfoView {
    public QualificationPassedView(ProductQualificationPassedActivity activity) {
        super(activity, R.string.ecomm_qualification_passed_title);
        this.actionButton.setVisibility(View.GONE);
        this.stateView.setText(R.string.product_qualification_passed);
    }

    public void setCategory(ProductCategory category) {
        // Passing null hides the reason line, since a passed category shows no note.
        showReason(null);
        showCategory(category);
    }
}
