/*
 * Stores the typed text as the search activity's keyword, then starts the category match on that
 * activity.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Looks for the category of the typed name.
 */
class CategoryConfirmClickListener implements android.view.View.OnClickListener {
    private final EcommProductCategorySearchActivity activity;

    CategoryConfirmClickListener(EcommProductCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // Written first, so the keyword field already holds this text when searchMatchingCategory
        // is called.
        this.activity.keyword = this.activity.searchView.getInputView().getText().toString();
        this.activity.searchMatchingCategory();
    }
}
