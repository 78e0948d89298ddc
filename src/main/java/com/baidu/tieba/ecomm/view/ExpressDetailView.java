/*
 * Shows one waybill's company, number and tracking lines on an inflated layout under a navigation
 * bar with a back button. The activity calls setData with the fetched waybill, or calls showError
 * with a string resource or text when there is none, and hideErrorView to clear that message. The
 * rows are rebuilt on each setData, so repeated calls replace the list rather than append to it.
 */
package com.baidu.tieba.ecomm.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.ExpressDetailActivity;
import com.baidu.tieba.ecomm.data.ExpressDetailData;
import com.baidu.tieba.ecomm.data.ExpressDetailItem;

/** A waybill: its company, number and tracking lines, newest first; or why there is none. */
public class ExpressDetailView extends FrameLayout {
    /**
     * Needed after construction to build row TextViews, resolve string ids in showError and get
     * the page context for skin changes.
     */
    private final ExpressDetailActivity activity;
    private final NavigationBar navigationBar;
    private final TextView errorView;

    public ExpressDetailView(ExpressDetailActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.ecomm_express_detail_view, this, true);
        this.navigationBar = (NavigationBar) findViewById(R.id.express_detail_navigation);
        this.navigationBar.setTitleText(R.string.ecomm_express_detail_title);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.errorView = (TextView) findViewById(R.id.express_detail_error);
    }

    public void setData(ExpressDetailData data) {
        ((TextView) findViewById(R.id.express_detail_company)).setText(data.getCom());
        ((TextView) findViewById(R.id.express_detail_no)).setText(data.getDelivery_no());
        // The tracking container is cleared before refilling, so a second setData does not leave
        // the previous waybill's lines behind.
        LinearLayout rows = (LinearLayout) findViewById(R.id.express_detail_rows);
        rows.removeAllViews();
        // A null detail list stops the loop at once, leaving an empty container under the company
        // and number.
        for (int i = 0; data.getDetail() != null && i < data.getDetail().size(); i++) {
            ExpressDetailItem item = data.getDetail().get(i);
            TextView row = new TextView(this.activity);
            // Each row holds two lines: the tracking text, then its time.
            row.setText(item.getContext() + "\n" + item.getFtime());
            // Only the first row, at index 0, gets the stronger cp_cont_b colour. With three
            // items, rows 0, 1 and 2 get b, d and d, so the list's own order decides which line
            // stands out.
            row.setTextColor(getResources().getColor(i == 0 ? R.color.cp_cont_b : R.color.cp_cont_d));
            // Top padding only, ds20 pixels, separates consecutive rows.
            row.setPadding(0, getResources().getDimensionPixelSize(R.dimen.ds20), 0, 0);
            rows.addView(row);
        }
    }

    /**
     * Resolves the string resource through the activity and shows the text like the String
     * overload.
     */
    public void showError(int messageId) {
        showError(this.activity.getString(messageId));
    }

    public void showError(String message) {
        this.errorView.setText(message);
        this.errorView.setVisibility(View.VISIBLE);
    }

    public void hideErrorView() {
        this.errorView.setVisibility(View.GONE);
    }

    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }
}
