/*
 * Product category list screen. It creates a ProductCategoryModel, which registers its task, and
 * builds ProductCategoryListView. It then registers a listener on command 1003137 and asks the
 * model for categories behind a loading view. categories starts as an empty list and, like
 * categoryView, is package-visible for the listeners built with this activity. showDialog lets
 * those listeners show a prompt through the view.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.model.ProductCategoryModel;
import com.baidu.tieba.ecomm.view.ProductCategoryListView;

import java.util.ArrayList;

public class EcommProductCategoryListActivity extends BaseActivity<EcommProductCategoryListActivity> {
    private ProductCategoryModel categoryModel;
    ProductCategoryListView categoryView;
    ArrayList<ProductCategory> categories = null;
    private HttpMessageListener categoryListener = new ProductCategoryListener(this, 1003137);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initData runs first so the model's task is registered before requestCategories sends
        // anything. initUI must run before the loading view can be shown.
        initData();
        initUI();
        registerListener(this.categoryListener);
        if (this.categoryModel != null) {
            this.categoryView.showLoading();
            this.categoryModel.requestCategories();
        }
    }

    private void initUI() {
        this.categoryView = new ProductCategoryListView(this);
        this.categoryView.getActionView().setOnClickListener(new ProductCategoryActionClickListener(this));
    }

    private void initData() {
        this.categories = new ArrayList<>();
        this.categoryModel = new ProductCategoryModel(this);
        this.categoryModel.registerTask();
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        if (this.categoryView != null) {
            this.categoryView.onChangeSkinType(i);
        }
    }

    /**
     * Delegates to the view, so it can only be used once onCreate has built categoryView.
     */
    public void showDialog(String text, DialogBuilder.OnDialogClickListener listener) {
        this.categoryView.showDialog(text, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 25003 is handled: its result intent is passed back to the caller and this
        // screen closes. Other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 25003:
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                default:
                    return;
            }
        }
    }
}
