package com.baidu.tieba.ecomm.view;

import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.ProductQualificationPayActivity;
import com.baidu.tieba.ecomm.data.ProductCategory;

/** A category whose deposit is unpaid: the category, what the deposit is for and the pay button. */
public class QualificationPayView extends QualificationInfoView {
    public QualificationPayView(ProductQualificationPayActivity activity) {
        super(activity, R.string.ecomm_qualification_pay_title);
        this.stateView.setText(R.string.ecomm_apply_identify_margin_not_paied);
        this.actionButton.setText(R.string.ecomm_qualification_pay);
        this.actionButton.setOnClickListener(v -> activity.startPay());
    }

    public void setCategory(ProductCategory category) {
        showReason(category == null ? null : category.getDescription());
        showCategory(category);
    }
}
