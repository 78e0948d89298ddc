/*
 * Builds the seller's refund-refusal screen from its layout and gives the activity the reason
 * field and submit button, so it can read the text and attach the click. changeSkinType recolours
 * only the navigation bar.
 */
package com.baidu.tieba.ecomm.view;

import android.widget.EditText;
import android.widget.TextView;

import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.EcommSellerRefuseRefundReasonActivity;

/** The seller's refusal page: the reason typed and submit. It sets itself as the page's content. */
public class RefuseRefundReasonView {
    private final EcommSellerRefuseRefundReasonActivity activity;
    private final NavigationBar navigationBar;
    private final EditText reasonEditText;
    private final TextView submitButton;

    public RefuseRefundReasonView(EcommSellerRefuseRefundReasonActivity activity) {
        this.activity = activity;
        // The layout must be set before the findViewById calls below, which look the views up in
        // it; building a second instance replaces the activity's content.
        activity.setContentView(R.layout.ecomm_refuse_reason_activity);
        this.navigationBar = (NavigationBar) activity.findViewById(R.id.refuse_reason_navigation);
        this.navigationBar.setTitleText(R.string.ecomm_refund_refuse_title);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.reasonEditText = (EditText) activity.findViewById(R.id.refuse_reason_input);
        this.submitButton = (TextView) activity.findViewById(R.id.refuse_reason_submit);
    }

    public EditText getReasonEditText() {
        return this.reasonEditText;
    }

    public TextView getSubmitButton() {
        return this.submitButton;
    }

    /**
     * Only the navigation bar follows the skin; the input and submit views keep their layout
     * colours.
     */
    public void changeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }
}
