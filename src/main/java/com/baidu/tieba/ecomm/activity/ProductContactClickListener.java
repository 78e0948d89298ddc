/*
 * Builds a tel: URI from the loaded product's seller phone and starts ACTION_DIAL, which fills the
 * dialler without placing the call.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.net.Uri;

/**
 * Calls the seller: the dialler opens with the seller's phone.
 */
class ProductContactClickListener implements android.view.View.OnClickListener {
    private final EcommProductDetailActivity activity;

    ProductContactClickListener(EcommProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.activity.productData.getSellerPhone())));
    }
}
