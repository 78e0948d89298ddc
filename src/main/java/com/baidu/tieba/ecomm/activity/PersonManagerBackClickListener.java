/*
 * Finishes the shop management activity when its back control is clicked, without setting any
 * result.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Leaves the shop pages.
 */
class PersonManagerBackClickListener implements android.view.View.OnClickListener {
    private final EcommPersonManagerActivity activity;

    PersonManagerBackClickListener(EcommPersonManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.finish();
    }
}
