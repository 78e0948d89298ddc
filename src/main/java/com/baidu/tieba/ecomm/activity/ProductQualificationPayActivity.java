/*
 * Pays the qualification fee for one product category and reports success back to its caller.
 * onCreate reads the category from "category_data" and gives it to the view. startPay builds a
 * PayConfig from the fixed arguments shown and the category id, wraps it in a
 * PayWalletActivityConfig with request code 1, and sends it as a CustomMessage with id 2002001.
 * When that request returns RESULT_OK, this activity sets RESULT_OK itself and finishes, so the
 * success reaches its own caller.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.PayWalletActivityConfig;
import com.baidu.tbadk.pay.PayConfig;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.model.QualificationPayModel;
import com.baidu.tieba.ecomm.view.QualificationPayView;

public class ProductQualificationPayActivity extends BaseActivity<ProductQualificationPayActivity> {
    private QualificationPayView qualificationPayView;
    private ProductCategory productCategory = null;
    private QualificationPayModel qualificationPayModel = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.qualificationPayView = new QualificationPayView(this);
        setContentView(this.qualificationPayView);
        this.productCategory = getIntent().getParcelableExtra("category_data");
        this.qualificationPayView.setCategory(this.productCategory);
        this.qualificationPayModel = new QualificationPayModel(this);
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        if (this.qualificationPayView != null) {
            this.qualificationPayView.onChangeSkinType(i);
        }
    }

    public void startPay() {
        // Without a category, the method returns without sending any message.
        if (this.productCategory != null) {
            PayConfig payConfig = new PayConfig(6, this.productCategory.getCategoryId(), true);
            PayWalletActivityConfig payWalletActivityConfig = new PayWalletActivityConfig(getPageContext().getPageActivity(), 1, payConfig);
            sendMessage(new CustomMessage(2002001, payWalletActivityConfig));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 matches the one given to PayWalletActivityConfig in startPay. Any other
        // outcome, including cancellation, leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
