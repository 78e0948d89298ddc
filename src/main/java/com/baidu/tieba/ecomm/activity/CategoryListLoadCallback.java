/*
 * Replaces the contents of the search activity's categoryList with each loaded list.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.model.ProductCategoryModel;
import java.util.List;

/**
 * The categories cached by the category page are the ones searched.
 */
class CategoryListLoadCallback implements ProductCategoryModel.LoadCallback {
    private final EcommProductCategorySearchActivity activity;

    CategoryListLoadCallback(EcommProductCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<ProductCategory> categories) {
        // Cleared and refilled in place rather than replaced, so repeated loads leave no
        // duplicates and anyone holding this list object sees the new entries.
        this.activity.categoryList.clear();
        this.activity.categoryList.addAll(categories);
    }
}
