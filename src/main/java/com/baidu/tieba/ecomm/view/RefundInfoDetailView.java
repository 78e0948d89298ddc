/*
 * Fills a refund page from the JSON object in RefundDetailData, with loading and failure covers
 * that the activity draws over it. showLoading hides the content and covers it; setData removes
 * the cover, reveals the content and writes every field; showError covers the page with a retry
 * view, and resetState removes that view. Every button calls back into
 * EcommRefundInfoDetailActivity, which performs the actions and reports whether the viewer is the
 * seller.
 */
package com.baidu.tieba.ecomm.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoDetailActivity;
import com.baidu.tieba.ecomm.data.RefundDetailData;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The refund of an order: its state, amount, types, reason, description, time, the seller's
 * refusal and the buyer's images (a tap opens the viewer). The seller may agree to or refuse a
 * refund asked for and transfer the money once the goods are back; anyone may open the delivery.
 */
public class RefundInfoDetailView extends FrameLayout {
    private final EcommRefundInfoDetailActivity activity;
    private final NavigationBar navigationBar;
    private final View content;

    public RefundInfoDetailView(EcommRefundInfoDetailActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflated without attaching and then added, so content holds the layout's own root and
        // can be hidden by itself while the covers sit on this frame.
        this.content = LayoutInflater.from(activity).inflate(R.layout.ecomm_refund_detail_view, this, false);
        addView(this.content);
        this.navigationBar = (NavigationBar) findViewById(R.id.refund_detail_navigation);
        this.navigationBar.setTitleText(R.string.ecomm_refund_detail_title);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        findViewById(R.id.refund_detail_agree).setOnClickListener(v -> activity.confirmAgreeRefund());
        findViewById(R.id.refund_detail_refuse).setOnClickListener(v -> activity.openRefuseReason());
        findViewById(R.id.refund_detail_transfer).setOnClickListener(v -> activity.confirmTransfer());
        findViewById(R.id.refund_detail_express).setOnClickListener(v -> activity.openExpressDetail());
    }

    /**
     * INVISIBLE keeps the layout's size while the loading view shows.
     */
    public void showLoading() {
        this.content.setVisibility(View.INVISIBLE);
        this.activity.showLoadingView(this);
    }

    /**
     * If showLoading hid the content earlier, it stays hidden behind the retry view.
     */
    public void showError(String message) {
        this.activity.hideLoadingView(this);
        this.activity.showNetRefreshView(this, message, false);
    }

    public void resetState() {
        this.activity.hideNetRefreshView(this);
    }

    /**
     * Sets the value and hides its whole row, the text view's parent, when the value is null or
     * empty; optString returns an empty string for a missing key, so absent fields drop out.
     */
    private void setRow(int id, String value) {
        TextView view = (TextView) findViewById(id);
        view.setText(value);
        ((View) view.getParent()).setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showButton(int id, boolean shown) {
        findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setData(RefundDetailData data) {
        this.activity.hideLoadingView(this);
        this.content.setVisibility(View.VISIBLE);
        JSONObject info = data.getRefundInfo();
        int state = info.optInt("refund_state");
        // Index 0 is a placeholder: states 1 to 5 pick their text, so 3 gives
        // ecomm_refund_state_3, while 0, a missing key or any value outside 1 to 5 leaves the
        // state line empty.
        int[] states = {0, R.string.ecomm_refund_state_1, R.string.ecomm_refund_state_2, R.string.ecomm_refund_state_3, R.string.ecomm_refund_state_4, R.string.ecomm_refund_state_5};
        ((TextView) findViewById(R.id.refund_detail_state)).setText(state > 0 && state < states.length ? this.activity.getString(states[state]) : "");
        setRow(R.id.refund_detail_amount, this.activity.getString(R.string.ecomm_order_detail_price_format, String.format(java.util.Locale.US, "%.2f", info.optDouble("refund_amount"))));
        setRow(R.id.refund_detail_return_type, info.optString("return_type"));
        setRow(R.id.refund_detail_refund_type, info.optString("refund_type"));
        setRow(R.id.refund_detail_reason, info.optString("reason"));
        setRow(R.id.refund_detail_desc, info.optString("refund_desc"));
        setRow(R.id.refund_detail_time, info.optString("apply_time"));
        setRow(R.id.refund_detail_refuse_reason, info.optString("refuse_reason"));
        JSONArray images = info.optJSONArray("images");
        // A missing images array gives a zero-length array, so the loop adds nothing after the old
        // images are cleared.
        String[] urls = new String[images == null ? 0 : images.length()];
        LinearLayout imageRow = (LinearLayout) findViewById(R.id.refund_detail_images);
        imageRow.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.ecomm_refund_image_size);
        for (int i = 0; i < urls.length; i++) {
            // urls fills as the loop runs; each tap passes the whole array and the tapped index,
            // so the viewer can page through every big picture.
            urls[i] = images.optJSONObject(i).optString("big_pic");
            TbImageView image = new TbImageView(this.activity);
            image.setScaleType(TbImageView.ScaleType.CENTER_CROP);
            // The thumbnail loads the small picture; the big one goes only to the viewer.
            image.startLoad(images.optJSONObject(i).optString("small_pic"), 10, false);
            int index = i;
            image.setOnClickListener(v -> this.activity.showImageViewer(urls, index));
            imageRow.addView(image, new LinearLayout.LayoutParams(size, size));
        }
        boolean seller = this.activity.isSeller();
        // Agree and refuse show only to the seller in state 1, and transfer only to the seller in
        // state 4; the delivery button depends on has_delivery alone, for either role.
        showButton(R.id.refund_detail_agree, seller && state == 1);
        showButton(R.id.refund_detail_refuse, seller && state == 1);
        showButton(R.id.refund_detail_transfer, seller && state == 4);
        showButton(R.id.refund_detail_express, info.optBoolean("has_delivery"));
    }

    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }
}
