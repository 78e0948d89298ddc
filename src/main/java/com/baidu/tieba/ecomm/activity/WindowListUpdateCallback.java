package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.model.WindowListModel;

/**
 * After a change: a refusal shows the server's reason; a saved display says so; a product taken
 * on or off shelf reloads the window.
 */
class WindowListUpdateCallback implements WindowListModel.UpdateCallback {
    private final EcommWindowListActivity activity;

    WindowListUpdateCallback(EcommWindowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdated(int cmd, boolean ok, String error) {
        if (!ok) {
            this.activity.showToast(StringUtils.isNull(error) ? this.activity.getString(R.string.neterror) : error);
            return;
        }
        if (cmd == WindowListModel.CMD_DISPLAY) {
            this.activity.showToast(R.string.ecomm_window_saved);
        } else {
            this.activity.windowListModel.loadData();
        }
    }
}
