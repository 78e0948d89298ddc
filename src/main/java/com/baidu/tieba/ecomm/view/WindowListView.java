package com.baidu.tieba.ecomm.view;

import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.R;

/**
 * The seller's shop window: the products on shelf, ticked when the person page shows them; save
 * sends the ticks.
 */
public class WindowListView extends ShelfProductsView {
    public WindowListView(BaseActivity<?> activity) {
        super(activity, activity.getString(R.string.ecomm_window_title), activity.getString(R.string.ecomm_save));
    }

    public TextView getBackButton() {
        return this.bar[0];
    }

    public ProductInfoListView getProductList() {
        return this.listView;
    }
}
