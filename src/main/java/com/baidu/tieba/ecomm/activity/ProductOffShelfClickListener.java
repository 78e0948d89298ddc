/*
 * Click handler that asks the product model to set the shelf flag to false; sending the request
 * and handling its result are left to the model.
 */
package com.baidu.tieba.ecomm.activity;

/**
 * The seller takes the product off shelf.
 */
class ProductOffShelfClickListener implements android.view.View.OnClickListener {
    private final EcommProductDetailActivity activity;

    ProductOffShelfClickListener(EcommProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.productModel.setOnShelf(false);
    }
}
