/*
 * Handles the express company list result for the selection screen by filling its list or showing
 * the no-data view.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.data.ExpressListData;
import com.baidu.tieba.ecomm.model.ExpressSelectModel;

/** The companies arrived: list them, or show that there are none. */
class ExpressListCallback implements ExpressSelectModel.Callback {
    private final ExpressSelectActivity activity;

    ExpressListCallback(ExpressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ExpressListData data, String errorString) {
        // Only null data shows the no-data view; data with an empty list still goes to setData.
        if (data != null) {
            this.activity.expressSelectView.setData(data.getList());
        } else {
            this.activity.expressSelectView.showNoDataView();
        }
    }
}
