/*
 * Builds a plain-text ACTION_SEND intent whose text is the share string filled with the product
 * title and its unit price to two decimals, and shows it through a chooser.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tieba.R;

/**
 * Offers the product's title and price to the apps that share text.
 */
class ProductShareClickListener implements android.view.View.OnClickListener {
    private final EcommProductDetailActivity activity;

    ProductShareClickListener(EcommProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // productData is read without a null check, so the detail must already be loaded.
        ProductData product = this.activity.productData.getProduct();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.ecomm_share_text, product.title, UtilHelper.formalDecimalForTwo(product.unitPrice)));
        // The chooser makes the user pick a target every time and is titled with the share string.
        this.activity.startActivity(Intent.createChooser(share, this.activity.getString(R.string.ecomm_share)));
    }
}
