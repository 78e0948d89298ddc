/*
 * Click handler for the fourth tab; it switches the shop management page view to its publish page
 * and changes no other state.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Opens the form of a new product.
 */
class PersonManagerFourthTabClickListener implements android.view.View.OnClickListener {
    private final EcommPersonManagerActivity activity;

    PersonManagerFourthTabClickListener(EcommPersonManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.personView.showPublishPage();
    }
}
