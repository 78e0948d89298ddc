/*
 * Handles a tap in the form's category list by reading the category at the tapped position from
 * the form's view and writing it into the category text field.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ProductCategory;

/**
 * A category of the quick list becomes the product's category.
 */
class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final EcommAddCommodityActivity activity;

    CategoryItemClickListener(EcommAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        ProductCategory category = this.activity.view.getCategory(position);
        this.activity.view.getCategoryText().setText(category.getCategoryName());
        // The id is kept as the field's tag, beside the visible name.
        this.activity.view.getCategoryText().setTag(category.getCategoryId());
        // Switches the field to the filled-in text colour through the skin manager.
        SkinManager.setViewTextColor(this.activity.view.getCategoryText(), R.color.cp_cont_b);
    }
}
