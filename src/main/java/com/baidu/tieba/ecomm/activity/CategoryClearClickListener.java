/*
 * Clears the category search screen's text field whenever the view this listener is attached to is
 * clicked.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Empties the name field.
 */
class CategoryClearClickListener implements android.view.View.OnClickListener {
    private final EcommProductCategorySearchActivity activity;

    CategoryClearClickListener(EcommProductCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.searchView.getInputView().setText("");
    }
}
