/*
 * Lets the user pick a product category by typing its exact name. onCreate runs initData, which
 * starts an empty categoryList and asks ProductCategoryModel to load categories under a cache key
 * with a callback holding this activity. It then runs initUI, which builds the view, attaches the
 * text, editor-action, clear and confirm listeners and hands the view the model's category list.
 * searchMatchingCategory compares keyword against categoryList and either returns the chosen
 * category to the caller and finishes, or shows a not-found toast.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.model.ProductCategoryModel;
import com.baidu.tieba.ecomm.view.ProductCategorySearchView;

import java.util.ArrayList;
import java.util.Iterator;

public class EcommProductCategorySearchActivity extends BaseActivity<EcommProductCategorySearchActivity> {
    ArrayList<ProductCategory> categoryList;
    ProductCategoryModel categoryModel;
    String keyword;
    ProductCategorySearchView searchView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initData must run first, because initUI reads categoryModel.getCategoryList().
        initData();
        initUI();
    }

    private void initUI() {
        this.searchView = new ProductCategorySearchView(this);
        this.searchView.getInputView().addTextChangedListener(new CategorySearchTextWatcher(this));
        this.searchView.getInputView().setOnEditorActionListener(new CategorySearchEditorActionListener(this));
        this.searchView.getClearButton().setOnClickListener(new CategoryClearClickListener(this));
        this.searchView.getConfirmButton().setOnClickListener(new CategoryConfirmClickListener(this));
        this.searchView.setCategories(this.categoryModel.getCategoryList());
        ShowSoftKeyPadDelay(this.searchView.getInputView());
    }

    protected void searchMatchingCategory() {
        boolean found;
        // A blank or whitespace-only keyword counts as not found, so "  " shows the toast without
        // scanning the list.
        if (this.keyword.trim().length() <= 0) {
            found = false;
        } else {
            Iterator<ProductCategory> it = this.categoryList.iterator();
            while (true) {
                if (it.hasNext()) {
                    ProductCategory category = it.next();
                    boolean isEnabled = category.isEnabled();
                    String categoryName = category.getCategoryName();
                    // The match is exact and case-sensitive on the untrimmed keyword, and disabled
                    // categories are skipped, so "Books " does not match "Books".
                    if (isEnabled && categoryName.equals(this.keyword)) {
                        this.categoryModel.selectCategory(category);
                        Intent intent = new Intent();
                        intent.putExtra("category_id", category.getCategoryId());
                        intent.putExtra("category_name", category.getCategoryName());
                        // The caller reads the "category_id" and "category_name" extras.
                        setResult(RESULT_OK, intent);
                        finish();
                        found = true;
                        // Stops at the first enabled match, so with duplicate names the earliest
                        // one in categoryList wins.
                        break;
                    }
                } else {
                    found = false;
                    break;
                }
            }
        }
        if (!found) {
            showToast(getResources().getString(R.string.ecomm_product_category_not_exist));
        }
    }

    private void initData() {
        // The search scans this list, not the model's list given to the view; while it stays empty
        // every search ends in the toast.
        this.categoryList = new ArrayList<>();
        this.categoryModel = new ProductCategoryModel();
        this.categoryModel.loadCategories("cache_key_product_category_list", new CategoryListLoadCallback(this));
    }

    public void selectCategory(ProductCategory productCategory) {
        this.categoryModel.selectCategory(productCategory);
    }

    public void showDialog(String text, DialogBuilder.OnDialogClickListener listener) {
        this.searchView.showDialog(text, listener);
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        if (this.searchView != null) {
            this.searchView.onChangeSkinType(i);
        }
    }
}
