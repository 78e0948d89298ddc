/*
 * Handles the certification model's load result: loading is hidden first, then either the error
 * view or the category list is shown.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.model.ProductCertificationModel;

import java.util.List;

/** Shows the loaded categories with their states, or the error view with a reload. */
class CertificationStatusCallback implements ProductCertificationModel.Callback {
    private final ProductCertificationActivity activity;

    CertificationStatusCallback(ProductCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int errorNo, String errorMsg, List<ProductCategory> categories) {
        this.activity.certificationView.hideLoading();
        // Any non-zero error number counts as a failure, whatever categories came with it.
        if (errorNo != 0) {
            // A null or empty server message falls back to the generic network error string.
            this.activity.certificationView.showErrorView(errorMsg == null || errorMsg.length() == 0 ? this.activity.getString(R.string.neterror) : errorMsg);
            return;
        }
        this.activity.certificationView.setCategories(categories);
    }
}
