/*
 * Hides the soft keyboard through the system input method service, using the clicked view's window
 * token; the activity serves only to reach that service.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A tap on the page outside the fields closes the keyboard. */
class EnsureOrderContentClickListener implements View.OnClickListener {
    private final EcommEnsureOrderActivity mActivity;

    EnsureOrderContentClickListener(EcommEnsureOrderActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
