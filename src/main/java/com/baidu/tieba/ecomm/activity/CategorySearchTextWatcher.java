package com.baidu.tieba.ecomm.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The typed text is the name searched; the list shows the enabled categories that hold it.
 */
class CategorySearchTextWatcher implements TextWatcher {
    private final EcommProductCategorySearchActivity activity;

    CategorySearchTextWatcher(EcommProductCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable text) {
        this.activity.keyword = text.toString();
        this.activity.searchView.filter(text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
