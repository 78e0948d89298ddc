/*
 * Receives the express company lookup result for the express edit screen; it closes the loading
 * dialog and selects the first company returned.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.data.ExpressItem;
import com.baidu.tieba.ecomm.model.ExpressCompanyModel;

import java.util.List;

/** The guessed companies of the number: the best one becomes the chosen company. */
class ExpressCompanyCallback implements ExpressCompanyModel.Callback {
    private final ExpressEditActivity activity;

    ExpressCompanyCallback(ExpressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompanies(List<ExpressItem> companies, String errorString) {
        this.activity.closeLoadingDialog();
        // A null or empty list keeps the previous selection and company label unchanged.
        if (companies != null && !companies.isEmpty()) {
            this.activity.selectedExpress = companies.get(0);
            this.activity.expressEditView.setCompanyUI(companies.get(0).getName());
        }
    }
}
