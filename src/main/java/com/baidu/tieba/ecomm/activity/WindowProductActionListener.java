package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.view.ProductInfoListView;

/**
 * A tick shows or hides the product on the person page (sent on save); a tap on the product asks
 * whether to take it off shelf, which takes it out of the window.
 */
class WindowProductActionListener implements ProductInfoListView.ItemActionListener {
    private final EcommWindowListActivity activity;

    WindowProductActionListener(EcommWindowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(ProductData product, int action) {
        if (action != ProductInfoListView.ACTION_CLICK) {
            return;
        }
        new DialogBuilder(this.activity).setMessage(this.activity.getString(R.string.ecomm_off_shelf_confirm, product.title))
                .setPositiveButton(this.activity.getString(R.string.ecomm_off_shelf), dialog -> this.activity.windowListModel.setOnShelf(product.id, false))
                .setNegativeButton(this.activity.getString(R.string.cancel), null)
                .create(this.activity.getPageContext()).show();
    }
}
