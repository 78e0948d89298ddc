/*
 * Holds the form for entering a waybill: a number field, a company label and a submit button, all
 * on an inflated layout. Tapping the company row asks the activity for its current selection and
 * sends a company-select config, which carries the order id from the activity's intent, as a
 * CustomMessage. The activity later writes the chosen company back through setCompanyUI and can
 * prefill a scanned number through setOrderStr. Submit reads both values back from the views and
 * passes them to the activity's submitExpress.
 */
package com.baidu.tieba.ecomm.view;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.EcommExpressSelectActivityConfig;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.ExpressEditActivity;

/**
 * The waybill form: the number typed (or scanned), the company (a tap opens the company list for
 * result 10) and submit.
 */
public class ExpressEditView extends FrameLayout {
    private final ExpressEditActivity activity;
    private final NavigationBar navigationBar;
    private final EditText orderInput;
    private final TextView companyText;

    public ExpressEditView(ExpressEditActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.ecomm_express_edit_view, this, true);
        this.navigationBar = (NavigationBar) findViewById(R.id.express_edit_navigation);
        this.navigationBar.setTitleText(R.string.ecomm_express_edit_title);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.orderInput = (EditText) findViewById(R.id.express_order_input);
        this.companyText = (TextView) findViewById(R.id.express_company);
        ((android.view.View) this.companyText.getParent()).setOnClickListener(v -> {
            // With nothing selected yet, null is passed as the checked name.
            String selected = activity.getSelectedExpress() == null ? null : activity.getSelectedExpress().getName();
            EcommExpressSelectActivityConfig config = new EcommExpressSelectActivityConfig(activity, activity.getIntent().getStringExtra("intent_order_id"), selected, 10);
            activity.sendMessage(new CustomMessage<>(2002001, config));
        });
        // The values are read at click time, so submit sends whatever the fields show then: the
        // trimmed number and the label text as it stands.
        findViewById(R.id.express_submit).setOnClickListener(v -> activity.submitExpress(getOrderValue(), getCompanyUIStr()));
    }

    public String getOrderValue() {
        // Trimmed so spaces around a typed or pasted number are not submitted; a blank field
        // yields an empty string.
        return this.orderInput.getText().toString().trim();
    }

    public void setOrderStr(String order) {
        this.orderInput.setText(order);
    }

    public void setCompanyUI(String company) {
        this.companyText.setText(company);
    }

    public String getCompanyUIStr() {
        // Returns the displayed label, so the company submitted is whatever text setCompanyUI last
        // put there, or the layout's initial text.
        return this.companyText.getText().toString();
    }

    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }
}
