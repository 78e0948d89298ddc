/*
 * Click handler for the first tab of the shop management screen; it tells the page view to show
 * its default page.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Shows the orders the user bought.
 */
class PersonManagerFirstTabClickListener implements android.view.View.OnClickListener {
    private final EcommPersonManagerActivity activity;

    PersonManagerFirstTabClickListener(EcommPersonManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.personView.showDefaultPage();
    }
}
