/*
 * Reacts to a click on the add-product form by posting custom message 2002001 with a category list
 * config tied to the form activity.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.EcommProductCategoryListActivityConfig;

/**
 * Opens the category page, whose choice comes back as result 25003.
 */
class CategoryClickListener implements android.view.View.OnClickListener {
    private final EcommAddCommodityActivity activity;

    CategoryClickListener(EcommAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // A new config is built on every click, so each tap asks for a fresh category page.
        EcommProductCategoryListActivityConfig config = new EcommProductCategoryListActivityConfig(this.activity, 25003);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
    }
}
