/*
 * Builds a code-made page listing the product categories to file a product under, with a back
 * view, a title and a search action in the bar. An ArrayAdapter reads the shared categories list,
 * so setCategories refreshes the rows by replacing that list's contents and notifying. A tap on an
 * enabled category returns it to the caller as the activity result; a tap on a disabled one asks
 * whether to go to the qualification page. The search action is exposed through getActionView for
 * the activity to wire up.
 */
package com.baidu.tieba.ecomm.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.ProductCertificationActivityConfig;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ProductCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The product categories to file a product under; search on the right. An enabled category is
 * handed back to the caller ("category_id", "category_name"); a disabled one asks to go and get the
 * seller's qualification for it.
 */
public class ProductCategoryListView {
    private final BaseActivity<?> activity;
    private final LinearLayout root;
    private final TextView[] bar;
    /**
     * The adapter's backing list. It is only cleared and refilled, never replaced, so the adapter
     * keeps seeing current data.
     */
    private final List<ProductCategory> categories = new ArrayList<>();
    private final ArrayAdapter<ProductCategory> adapter;

    public ProductCategoryListView(BaseActivity<?> activity) {
        this.activity = activity;
        this.root = ViewKit.page(activity, true);
        this.bar = ViewKit.bar(activity, this.root, activity.getString(R.string.ecomm_category_title), activity.getString(R.string.ecomm_search));
        this.bar[0].setOnClickListener(v -> activity.finish());
        ListView listView = new ListView(activity);
        this.adapter = new ArrayAdapter<ProductCategory>(activity, android.R.layout.simple_list_item_1, this.categories) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row comes from simple_list_item_1, so the cast to TextView rests on that
                // layout's root being a TextView.
                TextView row = (TextView) super.getView(position, convertView, parent);
                ProductCategory category = getItem(position);
                // Enabled rows show the bare name; disabled rows put the name into the
                // ecomm_category_disabled format string and take the dimmer cp_cont_d colour.
                row.setText(category.isEnabled() ? category.getCategoryName()
                        : activity.getString(R.string.ecomm_category_disabled, category.getCategoryName()));
                row.setTextColor(activity.getResources().getColor(category.isEnabled() ? R.color.cp_cont_b : R.color.cp_cont_d));
                return row;
            }
        };
        listView.setAdapter(this.adapter);
        // Reads from categories, the same list the adapter shows, so the position always matches
        // the row.
        listView.setOnItemClickListener((parent, view, position, id) -> choose(this.categories.get(position)));
        ViewKit.fill(this.root, listView);
    }

    private void choose(ProductCategory category) {
        // Enabled: hands the id and name back as extras with RESULT_OK and finishes, so the page
        // ends on the first valid pick.
        if (category.isEnabled()) {
            Intent intent = new Intent();
            intent.putExtra("category_id", category.getCategoryId());
            intent.putExtra("category_name", category.getCategoryName());
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            // Disabled: the page stays open. Only the positive button sends the certification
            // config as a CustomMessage; cancel just closes the dialog.
            showDialog(this.activity.getString(R.string.ecomm_category_need_qualification, category.getCategoryName()),
                    dialog -> this.activity.sendMessage(new com.baidu.adp.framework.message.CustomMessage<>(2002001,
                            new ProductCertificationActivityConfig(this.activity))));
        }
    }

    public void showLoading() {
        this.activity.showLoadingView(this.root);
    }

    public void setCategories(List<ProductCategory> categories) {
        // Removes the loading view put on the root by showLoading.
        this.activity.hideLoadingView(this.root);
        this.categories.clear();
        // Copies the caller's list, so later changes to that list do not reach the adapter without
        // another call.
        this.categories.addAll(categories);
        this.adapter.notifyDataSetChanged();
    }

    public TextView getActionView() {
        // Index 2 is the bar's right-hand view, created with the search text; callers attach its
        // click handling.
        return this.bar[2];
    }

    /**
     * A message with confirm and cancel buttons. The listener runs only on confirm; cancel has no
     * listener.
     */
    public void showDialog(String text, DialogBuilder.OnDialogClickListener listener) {
        new DialogBuilder(this.activity).setMessage(text)
                .setPositiveButton(this.activity.getString(R.string.confirm), listener)
                .setNegativeButton(this.activity.getString(R.string.cancel), null)
                .create(this.activity.getPageContext()).show();
    }

    /**
     * Skin type 1 means night mode; the root is then restyled.
     */
    public void onChangeSkinType(int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.root);
    }
}
