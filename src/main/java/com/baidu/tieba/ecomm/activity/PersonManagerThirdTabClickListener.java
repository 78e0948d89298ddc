/*
 * Click handler for the third tab; it switches the shop management page view to its product
 * management page.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Shows the seller's products.
 */
class PersonManagerThirdTabClickListener implements android.view.View.OnClickListener {
    private final EcommPersonManagerActivity activity;

    PersonManagerThirdTabClickListener(EcommPersonManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.personView.showProductManagePage();
    }
}
