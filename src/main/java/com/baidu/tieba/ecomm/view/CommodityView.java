/*
 * Builds the product form as plain views inside a scrolling column and hands its fields out
 * through getters, so the page that owns it wires the listeners and reads the values. setPageType
 * decides which parts may be touched, setProduct fills the fields from a saved product, and
 * setCategories fills the quick list, whose rows map to getCategory by position. The photos live
 * in a CommodityImagePanel: setProduct gives it the uploaded ones and showImages the chosen ones.
 * changeSkinType reapplies night mode over the whole page.
 */
package com.baidu.tieba.ecomm.view;

import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.EcommAddCommodityActivityConfig;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.controller.CommodityController;
import com.baidu.tieba.ecomm.data.ProductCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The product form: title, description, photos (with the add-photo button), category (the picked
 * one, a row that opens the category page and the quick list of categories), price, stock and
 * postage. An on-shelf product (page type 2) may change its price, stock and postage only.
 */
public class CommodityView {
    private final BaseActivity<?> activity;
    private final LinearLayout root;
    /**
     * The three views from ViewKit.bar: index 0 is handed out as the back button, 1 takes the page
     * title in setPageType and 2 is handed out as the submit button.
     */
    private final TextView[] bar;
    private final EditText titleInput;
    private final EditText descriptionInput;
    private final CommodityImagePanel imagePanel;
    private final Button photoButton;
    private final LinearLayout categoryLayout;
    private final TextView categoryText;
    private final ListView categoryListView;
    /**
     * Runs parallel to categoryAdapter: setCategories adds to both in the same order, so row i of
     * the quick list is categories.get(i).
     */
    private final List<ProductCategory> categories = new ArrayList<>();
    private final ArrayAdapter<String> categoryAdapter;
    private final EditText priceInput;
    private final TextView priceUnitView;
    private final EditText stockInput;
    private final EditText postageInput;
    private final TextView postageUnitView;

    /**
     * Adds the fields to the form top to bottom in screen order: title, description, photos,
     * add-photo button, category row, quick list, price, stock and postage.
     */
    public CommodityView(BaseActivity<?> activity) {
        this.activity = activity;
        this.root = ViewKit.page(activity, true);
        this.bar = ViewKit.bar(activity, this.root, activity.getString(R.string.ecomm_publish_title), activity.getString(R.string.ecomm_submit));
        ScrollView scroll = new ScrollView(activity);
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = UiUtils.dip2px(activity, 12);
        form.setPadding(pad, pad, pad, pad);
        scroll.addView(form);
        ViewKit.fill(this.root, scroll);
        this.titleInput = input(activity, R.string.ecomm_title_hint, InputType.TYPE_CLASS_TEXT);
        form.addView(this.titleInput, ViewKit.wide());
        this.descriptionInput = input(activity, R.string.ecomm_description_hint, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        this.descriptionInput.setSingleLine(false);
        this.descriptionInput.setMinLines(3);
        this.descriptionInput.setMaxLines(5);
        form.addView(this.descriptionInput, ViewKit.wide());
        // The panel keeps this cap for getMaxImageCount; it does not check it itself when photos
        // are set or moved into it.
        this.imagePanel = new CommodityImagePanel(activity, CommodityController.MAX_IMAGES);
        form.addView(this.imagePanel, ViewKit.wide());
        this.photoButton = ViewKit.button(activity, activity.getString(R.string.ecomm_add_photo));
        form.addView(this.photoButton);
        this.categoryLayout = new LinearLayout(activity);
        this.categoryLayout.addView(ViewKit.text(activity, activity.getString(R.string.ecomm_category_label), 16));
        this.categoryText = ViewKit.text(activity, activity.getString(R.string.ecomm_category_choose), 16);
        // The "choose" prompt starts in the cp_cont_d colour; setProduct switches it to cp_cont_b
        // once a real category name is shown.
        this.categoryText.setTextColor(activity.getResources().getColor(R.color.cp_cont_d));
        this.categoryLayout.addView(this.categoryText);
        this.categoryLayout.setPadding(0, pad, 0, pad);
        form.addView(this.categoryLayout, ViewKit.wide());
        this.categoryListView = new ListView(activity);
        this.categoryAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        this.categoryListView.setAdapter(this.categoryAdapter);
        // The quick list gets a fixed height of 120 dp rather than wrapping its rows.
        form.addView(this.categoryListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dip2px(activity, 120)));
        LinearLayout priceRow = new LinearLayout(activity);
        this.priceInput = input(activity, R.string.ecomm_price_hint, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Starts empty; nothing in this class sets its text later.
        this.priceUnitView = ViewKit.text(activity, "", 16);
        // Width 0 with weight 1 gives the price field all the row's width left after the unit
        // text, which keeps its own width.
        priceRow.addView(this.priceInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        priceRow.addView(this.priceUnitView);
        form.addView(priceRow, ViewKit.wide());
        this.stockInput = input(activity, R.string.ecomm_stock_hint, InputType.TYPE_CLASS_NUMBER);
        form.addView(this.stockInput, ViewKit.wide());
        LinearLayout postageRow = new LinearLayout(activity);
        this.postageInput = input(activity, R.string.ecomm_postage_hint, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.postageUnitView = ViewKit.text(activity, "", 16);
        postageRow.addView(this.postageInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        postageRow.addView(this.postageUnitView);
        form.addView(postageRow, ViewKit.wide());
    }

    /**
     * Makes one bare EditText from a hint resource and an input type; the caller adds it to the
     * form with its own layout params.
     */
    private static EditText input(BaseActivity<?> activity, int hint, int type) {
        EditText input = new EditText(activity);
        input.setHint(hint);
        input.setInputType(type);
        return input;
    }

    /** 0 new, 1 edit off shelf, 2 edit on shelf (only price, stock and postage stay open). */
    public void setPageType(int type) {
        // Any type other than TYPE_NEW, edit off shelf included, takes the edit title.
        this.bar[1].setText(type == EcommAddCommodityActivityConfig.TYPE_NEW ? R.string.ecomm_publish_title : R.string.ecomm_edit_title);
        // Only on-shelf editing locks the form; for every other type all is true and each view is
        // enabled again, so a later call with another type undoes an earlier lock.
        boolean all = type != EcommAddCommodityActivityConfig.TYPE_EDIT_ON_SHELVES;
        for (View view : new View[]{this.titleInput, this.descriptionInput, this.imagePanel, this.photoButton, this.categoryLayout, this.categoryListView}) {
            view.setEnabled(all);
        }
        // Disabling alone would leave them on screen, so the quick list and add-photo button are
        // also taken out of the layout; the category row stays visible but disabled.
        this.categoryListView.setVisibility(all ? View.VISIBLE : View.GONE);
        this.photoButton.setVisibility(all ? View.VISIBLE : View.GONE);
    }

    /** Fills the form with a saved product (prices in yuan), its category and its photos. */
    public void setProduct(ProductData product, long categoryId, String categoryName) {
        this.titleInput.setText(product.title);
        this.descriptionInput.setText(product.info);
        // Price and postage are formatted with UtilHelper.formalDecimalForTwo; stock goes in as a
        // plain integer string.
        this.priceInput.setText(UtilHelper.formalDecimalForTwo(product.unitPrice));
        this.stockInput.setText(String.valueOf(product.stock));
        this.postageInput.setText(UtilHelper.formalDecimalForTwo(product.shipFee));
        // Each product image becomes the {picture id, picture URL} pair CommodityImagePanel
        // expects; setUploadedImages replaces the uploaded photos shown before and redraws the
        // panel.
        List<String[]> images = new ArrayList<>();
        for (ProductData.ProductImageData image : product.images) {
            images.add(new String[]{image.picId, image.smallPic});
        }
        this.imagePanel.setUploadedImages(images);
        // With a null or empty name the category row keeps its prompt text, colour and tag as they
        // were; with one, the id goes into the text view's tag, readable back through
        // getCategoryText.
        if (categoryName != null && !categoryName.isEmpty()) {
            this.categoryText.setText(categoryName);
            this.categoryText.setTag(categoryId);
            this.categoryText.setTextColor(this.activity.getResources().getColor(R.color.cp_cont_b));
        }
    }

    /** The enabled categories of the quick list. */
    public void setCategories(List<ProductCategory> categories) {
        // Both lists are cleared first, so each call replaces the quick list instead of adding to
        // it.
        this.categories.clear();
        this.categoryAdapter.clear();
        for (ProductCategory category : categories) {
            // Disabled categories are skipped in both lists; e.g. with A enabled, B disabled and C
            // enabled, the list shows A and C and getCategory(1) returns C.
            if (category.isEnabled()) {
                this.categories.add(category);
                this.categoryAdapter.add(category.getCategoryName());
            }
        }
        this.categoryAdapter.notifyDataSetChanged();
    }

    public ProductCategory getCategory(int position) {
        // Takes a position in the quick list, not in the list given to setCategories; a position
        // outside it throws IndexOutOfBoundsException.
        return this.categories.get(position);
    }

    public void showImages(WriteImagesInfo info) {
        this.imagePanel.showImages(info);
    }

    public CommodityImagePanel getImagePanel() {
        return this.imagePanel;
    }

    public ListView getCategoryListView() {
        return this.categoryListView;
    }

    public Button getPhotoButton() {
        return this.photoButton;
    }

    public LinearLayout getCategoryLayout() {
        return this.categoryLayout;
    }

    public TextView getCategoryText() {
        return this.categoryText;
    }

    public TextView getSubmitButton() {
        return this.bar[2];
    }

    public TextView getBackButton() {
        return this.bar[0];
    }

    public EditText getTitleInput() {
        return this.titleInput;
    }

    public EditText getDescriptionInput() {
        return this.descriptionInput;
    }

    public EditText getPriceInput() {
        return this.priceInput;
    }

    public TextView getPriceUnitView() {
        return this.priceUnitView;
    }

    public EditText getStockInput() {
        return this.stockInput;
    }

    public EditText getPostageInput() {
        return this.postageInput;
    }

    public TextView getPostageUnitView() {
        return this.postageUnitView;
    }

    public void changeSkinType(int skinType) {
        // Skin type 1 turns night mode on and any other value turns it off; onModeChanged then
        // reapplies the mode from root down.
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.root);
    }
}
