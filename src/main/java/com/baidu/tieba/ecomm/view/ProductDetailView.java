/*
 * Builds a product page in code and fills it from one ProductDetailData. The constructor lays out
 * a top bar, a scrolling column (gallery, then eight text lines) and a row of six buttons, every
 * button hidden; showLoading covers the root until setData or showError removes the cover. setData
 * writes every line and decides, from isSelf, the stock and the shelf status, which buttons show
 * and which are enabled. The activity reaches the buttons through the getters and attaches its own
 * listeners; only the bar's first item is wired here, to finish the activity.
 */
package com.baidu.tieba.ecomm.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ProductDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's page: its pictures, title, price, postage, stock and sales, description and seller,
 * with its buttons. A buyer gets recommend, buy, share, the seller's other products and contact;
 * the seller gets recommend, on shelf (the buy button), off shelf and edit. No button shows before
 * a product does.
 */
public class ProductDetailView {
    private final BaseActivity<?> activity;
    private final LinearLayout root;
    /**
     * Items from ViewKit.bar: item 0 closes the page, and item 2 is the more-products entry that
     * getMoreButton returns and setData hides for the seller.
     */
    private final TextView[] bar;
    private final ProductGallery gallery;
    private final TextView titleView;
    private final TextView priceView;
    private final TextView shipFeeView;
    private final TextView stockView;
    private final TextView infoView;
    private final TextView sellerView;
    private final TextView statusView;
    private final TextView categoryView;
    private final Button recommendButton;
    private final Button buyButton;
    private final Button offShelfButton;
    private final Button editButton;
    private final Button shareButton;
    private final Button contactButton;

    public ProductDetailView(BaseActivity<?> activity) {
        this.activity = activity;
        this.root = ViewKit.page(activity, true);
        this.bar = ViewKit.bar(activity, this.root, activity.getString(R.string.ecomm_product_detail_title), activity.getString(R.string.ecomm_more_products));
        this.bar[0].setOnClickListener(v -> activity.finish());
        ScrollView scroll = new ScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Twelve dp in pixels, used as side padding and, divided by three, as the gap above each
        // line; at a density of 3 that is 36 px at the sides and a 12 px gap.
        int pad = UiUtils.dip2px(activity, 12);
        content.setPadding(0, 0, 0, pad);
        scroll.addView(content);
        ViewKit.fill(this.root, scroll);
        this.gallery = new ProductGallery(activity);
        content.addView(this.gallery, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dip2px(activity, 220)));
        this.titleView = ViewKit.text(activity, "", 18);
        this.priceView = ViewKit.text(activity, "", 18);
        this.priceView.setTextColor(activity.getResources().getColor(R.color.ecomm_price));
        this.shipFeeView = ViewKit.text(activity, "", 14);
        this.stockView = ViewKit.text(activity, "", 14);
        this.statusView = ViewKit.text(activity, "", 14);
        this.categoryView = ViewKit.text(activity, "", 14);
        this.infoView = ViewKit.text(activity, "", 14);
        this.sellerView = ViewKit.text(activity, "", 14);
        for (TextView view : new TextView[]{this.titleView, this.priceView, this.shipFeeView, this.stockView, this.statusView, this.categoryView, this.infoView, this.sellerView}) {
            view.setPadding(pad, pad / 3, pad, 0);
            content.addView(view);
        }
        LinearLayout buttons = new LinearLayout(activity);
        // The button row goes into root, not into the scrolled content, so it stays in place while
        // the details scroll.
        this.root.addView(buttons, ViewKit.wide());
        this.recommendButton = ViewKit.button(activity, activity.getString(R.string.pb_ecomm_recommend));
        this.shareButton = ViewKit.button(activity, activity.getString(R.string.ecomm_share));
        this.contactButton = ViewKit.button(activity, activity.getString(R.string.ecomm_contact_seller));
        this.editButton = ViewKit.button(activity, activity.getString(R.string.ecomm_edit_product));
        this.offShelfButton = ViewKit.button(activity, activity.getString(R.string.ecomm_off_shelf));
        this.buyButton = ViewKit.button(activity, activity.getString(R.string.ecomm_buy_now));
        for (Button button : new Button[]{this.recommendButton, this.shareButton, this.contactButton, this.editButton, this.offShelfButton, this.buyButton}) {
            // Zero width with weight 1 lets the visible buttons split the row evenly; a GONE
            // button takes no share, so two shown buttons get half the width each.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Covers the page with the activity's loading view until setData or showError removes it.
     */
    public void showLoading() {
        this.activity.showLoadingView(this.root);
    }

    /** Shows the product, with the buttons of its seller (isSelf) or of a buyer. */
    public void setData(ProductDetailData data, boolean isSelf) {
        this.activity.hideLoadingView(this.root);
        ProductData product = data.getProduct();
        List<String[]> pictures = new ArrayList<>();
        // Each image becomes a {small, big} pair, the shape ProductGallery.setPictures expects.
        for (ProductData.ProductImageData image : product.images) {
            pictures.add(new String[]{image.smallPic, image.bigPic});
        }
        this.gallery.setPictures(pictures);
        this.titleView.setText(product.title);
        this.priceView.setText(this.activity.getString(R.string.ecomm_price_format, UtilHelper.formalDecimalForTwo(product.unitPrice)));
        // A fee of zero or below shows the free-postage text instead of an amount.
        this.shipFeeView.setText(product.shipFee > 0
                ? this.activity.getString(R.string.ecomm_ship_fee_format, UtilHelper.formalDecimalForTwo(product.shipFee))
                : this.activity.getString(R.string.ecomm_ship_free));
        this.stockView.setText(this.activity.getString(R.string.ecomm_stock_sales_format, product.stock, product.sales));
        this.statusView.setText(product.status == ProductData.STATUS_ON_SHELF ? R.string.ecomm_on_shelf_state : R.string.ecomm_off_shelf_state);
        this.infoView.setText(product.info);
        this.sellerView.setText(this.activity.getString(R.string.ecomm_seller_format, data.getSellerName()));
        setRecommendations(data.getRecommendations(), data.hasRecommend());
        this.recommendButton.setVisibility(View.VISIBLE);
        boolean onShelf = product.status == ProductData.STATUS_ON_SHELF;
        // For the seller the buy button becomes the on-shelf action, and it is hidden while the
        // product is already on shelf, where the off-shelf button takes its place.
        this.buyButton.setText(isSelf ? R.string.ecomm_on_shelf : R.string.ecomm_buy_now);
        this.buyButton.setVisibility(isSelf && onShelf ? View.GONE : View.VISIBLE);
        // Always enabled for the seller; a buyer can tap it only for a product on shelf with stock
        // above zero, so an off-shelf or sold-out product shows a disabled buy button.
        this.buyButton.setEnabled(isSelf || (onShelf && product.stock > 0));
        this.offShelfButton.setVisibility(isSelf && onShelf ? View.VISIBLE : View.GONE);
        this.editButton.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        this.shareButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // Contact needs a buyer and a seller phone that is neither null nor empty.
        this.contactButton.setVisibility(!isSelf && data.getSellerPhone() != null && !data.getSellerPhone().isEmpty() ? View.VISIBLE : View.GONE);
        this.bar[2].setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    /**
     * Also callable on its own to refresh only the count; the button is disabled whenever
     * hasRecommend is true.
     */
    public void setRecommendations(long count, boolean hasRecommend) {
        this.recommendButton.setText(this.activity.getString(R.string.ecomm_recommend_button, count));
        this.recommendButton.setEnabled(!hasRecommend);
    }

    /** The product's category, by name. */
    public void setCategory(String name) {
        this.categoryView.setText(this.activity.getString(R.string.ecomm_category_line, name));
    }

    /**
     * Hides the loading cover and puts the message in the title line; null or empty falls back to
     * the generic load-failed text. Buttons keep their state, so before any setData they stay
     * hidden.
     */
    public void showError(String error) {
        this.activity.hideLoadingView(this.root);
        this.titleView.setText(error == null || error.isEmpty() ? this.activity.getString(R.string.ecomm_load_failed) : error);
    }

    /**
     * The getters hand out the widgets so the activity can attach click listeners; this class sets
     * none on them.
     */
    public Button getRecommendButton() {
        return this.recommendButton;
    }

    public Button getBuyButton() {
        return this.buyButton;
    }

    public Button getOffShelfButton() {
        return this.offShelfButton;
    }

    public Button getEditButton() {
        return this.editButton;
    }

    public Button getShareButton() {
        return this.shareButton;
    }

    public TextView getMoreButton() {
        return this.bar[2];
    }

    public Button getContactButton() {
        return this.contactButton;
    }

    public ProductGallery getGallery() {
        return this.gallery;
    }

    public void onChangeSkinType(int skinType) {
        // Only skin type 1 turns night mode on; the layout mode then restyles the whole view tree
        // under root.
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.root);
    }
}
