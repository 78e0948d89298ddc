/*
 * Hands a tap on the submit button to the add-commodity activity's submitCommodity, which does the
 * checking and saving.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Checks and saves the form.
 */
class SubmitClickListener implements android.view.View.OnClickListener {
    private final EcommAddCommodityActivity activity;

    SubmitClickListener(EcommAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.submitCommodity();
    }
}
