/*
 * Runs the category match with the field's text on the keyboard's search action or an enter key.
 */
package com.baidu.tieba.ecomm.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search (or enter) looks for the category of the typed name.
 */
class CategorySearchEditorActionListener implements TextView.OnEditorActionListener {
    private final EcommProductCategorySearchActivity activity;

    CategorySearchEditorActionListener(EcommProductCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The event is null for plain editor actions, so it is checked before its key code is
        // read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            this.activity.keyword = view.getText().toString();
            this.activity.searchMatchingCategory();
            // True marks the action as consumed; other actions return false and get the default
            // handling.
            return true;
        }
        return false;
    }
}
