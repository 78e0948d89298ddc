/*
 * Shows the user's window product list. initModelAndListeners creates an empty product list and a
 * WindowListModel keyed by the page's unique id, with load and update callbacks. initUI builds the
 * view and hooks the back, right and item-action listeners. onCreate then shows the loading state
 * and starts the first load. The cursor, sequence number and last refresh time fields start at 0
 * and are package-visible, so the listener and callback classes in this package can read and
 * change them.
 */
package com.baidu.tieba.ecomm.activity;

import android.os.Bundle;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.ecomm.model.WindowListModel;
import com.baidu.tieba.ecomm.view.WindowListView;

import java.util.ArrayList;

public class EcommWindowListActivity extends BaseActivity<EcommWindowListActivity> {
    ArrayList<ProductData> mProductList;
    WindowListModel windowListModel;
    WindowListView windowListView;
    long lastRefreshTime = 0;
    long nextCursor = 0;
    long sequenceNumber = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initModelAndListeners();
        initUI();
        // initModelAndListeners has already run by this point, so the model exists when this check
        // is made.
        if (this.windowListModel != null) {
            this.windowListView.showLoading();
            // The loading state is shown before loadData, so it is visible before any load
            // callback can replace it.
            this.windowListModel.loadData();
        }
    }

    private void initUI() {
        this.windowListView = new WindowListView(this);
        this.windowListView.getBackButton().setOnClickListener(new WindowListBackClickListener(this));
        this.windowListView.getRightButton().setEnabled(true);
        this.windowListView.getRightButton().setOnClickListener(new WindowListRightClickListener(this));
        this.windowListView.getProductList().setItemActionListener(new WindowProductActionListener(this));
    }

    private void initModelAndListeners() {
        this.mProductList = new ArrayList<>();
        this.windowListModel = new WindowListModel(getUniqueId());
        this.windowListModel.setLoadCallback(new WindowListLoadCallback(this));
        this.windowListModel.setUpdateCallback(new WindowListUpdateCallback(this));
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        // Skin changes are ignored while no view has been built.
        if (this.windowListView != null) {
            this.windowListView.onChangeSkinType(i);
        }
    }
}
