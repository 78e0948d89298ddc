/*
 * Handles the express detail model's load result: the loading view over the detail view is hidden
 * first, then either the data or the error text is shown.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.data.ExpressDetailData;
import com.baidu.tieba.ecomm.model.ExpressDetailModel;

/** The waybill arrived: show it, or why there is none. */
class ExpressDetailCallback implements ExpressDetailModel.Callback {
    private final ExpressDetailActivity activity;

    ExpressDetailCallback(ExpressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ExpressDetailData data, String errorString) {
        this.activity.hideLoadingView(this.activity.expressDetailView);
        // The data decides the branch; errorString is shown only when the data is null.
        if (data != null) {
            this.activity.expressDetailView.setData(data);
        } else {
            this.activity.expressDetailView.showError(errorString);
        }
    }
}
