/*
 * Click handler for the left control of the product list page; it finishes the activity without
 * setting a result.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * Leaves the product choice.
 */
class ProductListLeftClickListener implements android.view.View.OnClickListener {
    private final EcommProductListActivity activity;

    ProductListLeftClickListener(EcommProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.finish();
    }
}
