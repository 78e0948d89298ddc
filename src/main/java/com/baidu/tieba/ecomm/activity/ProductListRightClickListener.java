package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.R;

/**
 * Goes on with the ticked product: asks the server whether its selling thread may be sent in the
 * forum (1003128); the load listener then opens the thread editor.
 */
class ProductListRightClickListener implements android.view.View.OnClickListener {
    private final EcommProductListActivity activity;

    ProductListRightClickListener(EcommProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (this.activity.productView.getSelectedProduct() == null) {
            this.activity.showToast(R.string.ecomm_choose_product_first);
            return;
        }
        this.activity.productModel.checkCanSendThread(this.activity.mForumId, this.activity.productView.getSelectedProduct().id);
    }
}
