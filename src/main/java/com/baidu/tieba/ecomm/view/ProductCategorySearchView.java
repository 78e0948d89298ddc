/*
 * Builds a code-made search page for category names: a bar with a back view, a row with a
 * single-line text field and clear and confirm buttons, and a list of matching names below. The
 * activity supplies all categories through setCategories and calls filter as the text changes. The
 * adapter reads shownNames, which filter rebuilds. Tapping a name copies it into the field. The
 * buttons and field are exposed so the activity can attach its own handlers and show confirm
 * dialogs with showDialog.
 */
package com.baidu.tieba.ecomm.view;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ProductCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A category name field with clear and confirm, over the names of the enabled categories that hold
 * the text typed; a tap on a name puts it in the field.
 */
public class ProductCategorySearchView {
    private final BaseActivity<?> activity;
    private final LinearLayout root;
    private final EditText inputView;
    private final Button clearButton;
    private final Button confirmButton;
    /**
     * The full set from the last setCategories; filter always searches this set, not the previous
     * result.
     */
    private final List<ProductCategory> categories = new ArrayList<>();
    /**
     * The adapter's backing list, cleared and refilled in place so the adapter keeps seeing
     * current data.
     */
    private final List<String> shownNames = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public ProductCategorySearchView(BaseActivity<?> activity) {
        this.activity = activity;
        this.root = ViewKit.page(activity, true);
        TextView[] bar = ViewKit.bar(activity, this.root, activity.getString(R.string.ecomm_category_search_title), null);
        bar[0].setOnClickListener(v -> activity.finish());
        LinearLayout searchRow = new LinearLayout(activity);
        this.inputView = new EditText(activity);
        this.inputView.setHint(R.string.ecomm_category_search_hint);
        this.inputView.setSingleLine(true);
        this.inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        // The keyboard shows a search action; callers handle it through getInputView.
        this.inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.clearButton = ViewKit.button(activity, activity.getString(R.string.ecomm_clear));
        this.confirmButton = ViewKit.button(activity, activity.getString(R.string.confirm));
        // Weight 1 with zero width lets the field take the row's remaining space after both
        // buttons.
        searchRow.addView(this.inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        searchRow.addView(this.clearButton);
        searchRow.addView(this.confirmButton);
        this.root.addView(searchRow, ViewKit.wide());
        ListView listView = new ListView(activity);
        this.adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, this.shownNames);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            this.inputView.setText(this.shownNames.get(position));
            // Moves the cursor to the end of the copied name so further typing appends to it.
            this.inputView.setSelection(this.inputView.length());
        });
        ViewKit.fill(this.root, listView);
    }

    public EditText getInputView() {
        return this.inputView;
    }

    public Button getClearButton() {
        return this.clearButton;
    }

    public Button getConfirmButton() {
        return this.confirmButton;
    }

    public void setCategories(List<ProductCategory> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        // Re-filters with the field's current text, so new data arriving after the user typed
        // still shows only matches.
        filter(this.inputView.getText().toString());
    }

    /** Lists the enabled categories whose name holds the text (all of them for no text). */
    public void filter(String text) {
        this.shownNames.clear();
        for (ProductCategory category : this.categories) {
            // Matching is a case-sensitive substring test on the trimmed text. An empty or
            // all-space text is contained in every name, so all enabled categories show. Disabled
            // categories never show. For the text " sh ", "Fashion" matches and "Shoes" does not.
            if (category.isEnabled() && category.getCategoryName().contains(text.trim())) {
                this.shownNames.add(category.getCategoryName());
            }
        }
        this.adapter.notifyDataSetChanged();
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
