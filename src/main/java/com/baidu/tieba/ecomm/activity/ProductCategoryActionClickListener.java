/*
 * The click sends the framework's open-page message 2002001 with a search config built on the list
 * activity and the code 25003. The search page therefore starts from that activity.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.EcommProductCategorySearchActivityConfig;

/**
 * Opens the search by category name, whose choice comes back as result 25003.
 */
class ProductCategoryActionClickListener implements android.view.View.OnClickListener {
    private final EcommProductCategoryListActivity activity;

    ProductCategoryActionClickListener(EcommProductCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new EcommProductCategorySearchActivityConfig(this.activity, 25003)));
    }
}
