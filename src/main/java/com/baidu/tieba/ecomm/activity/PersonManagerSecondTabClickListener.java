/*
 * Click handler for the second tab of the shop management screen; it switches the page view to the
 * order management page.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Shows the orders of the seller's products.
 */
class PersonManagerSecondTabClickListener implements android.view.View.OnClickListener {
    private final EcommPersonManagerActivity activity;

    PersonManagerSecondTabClickListener(EcommPersonManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.personView.showOrderManagePage();
    }
}
