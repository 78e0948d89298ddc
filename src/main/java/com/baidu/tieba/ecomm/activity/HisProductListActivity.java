/*
 * Shows another user's product list. initData creates the model with the page context, stores the
 * "user_id" and "user_sex" extras and registers its task. initUI builds the view, sets the title
 * from the stored sex value and hooks item clicks. onCreate then registers the response listener,
 * shows loading over the content view and requests the list for the stored user id. For this
 * reason, initData must run before initUI and before the request.
 */
package com.baidu.tieba.ecomm.activity;

import android.os.Bundle;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.model.HisProductListModel;
import com.baidu.tieba.ecomm.view.HisProductListView;

public class HisProductListActivity extends BaseActivity<HisProductListActivity> {
    private HisProductListModel hisProductModel;
    HisProductListView hisProductView;
    /**
     * Bound to message id 1003136 and registered in onCreate before the request is sent.
     */
    private HttpMessageListener hisProductListener = new HisProductListResponseListener(this, 1003136);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData();
        initUI();
        registerListener(this.hisProductListener);
        showLoadingView(this.hisProductView.getContentView());
        this.hisProductModel.requestProductList(this.hisProductModel.getUserId());
    }

    private void initUI() {
        this.hisProductView = new HisProductListView(this);
        this.hisProductView.setTitle(this.hisProductModel.getSex());
        this.hisProductView.getListView().setOnItemClickListener(new HisProductItemClickListener(this));
    }

    private void initData() {
        this.hisProductModel = new HisProductListModel(getPageContext());
        this.hisProductModel.setUserId(getIntent().getStringExtra("user_id"));
        // Defaults to 0 when the extra is absent; initUI passes this value to the view's title.
        this.hisProductModel.setSex(getIntent().getIntExtra("user_sex", 0));
        this.hisProductModel.registerTask();
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        if (this.hisProductView != null) {
            this.hisProductView.onChangeSkinType(i);
        }
    }
}
