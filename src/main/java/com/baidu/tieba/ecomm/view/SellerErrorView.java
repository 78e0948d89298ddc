/*
 * Sets up an error screen with a title, the server's message and one action button, filled by one
 * of two variants. The caller reads getActionButton to decide what the click does, since this view
 * sets no listener on it.
 */
package com.baidu.tieba.ecomm.view;

import android.widget.Button;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;

/**
 * The seller error page: a title, the server's message and one button. The specific layout (the
 * user is not a verified seller yet) offers the verification; the general one only goes back.
 */
public class SellerErrorView {
    private final TextView titleView;
    private final TextView messageView;
    private final Button actionButton;

    public SellerErrorView(BaseActivity<?> activity) {
        activity.setContentView(R.layout.seller_error_layout);
        NavigationBar navigationBar = (NavigationBar) activity.findViewById(R.id.seller_error_navigation_bar);
        navigationBar.setTitleText(activity.getString(R.string.ecomm_seller_error_title));
        navigationBar.getBackImageView().setImageResource(R.drawable.ecomm4_nav_back);
        navigationBar.getBackImageView().setOnClickListener(v -> activity.finish());
        this.titleView = (TextView) activity.findViewById(R.id.seller_error_title);
        this.messageView = (TextView) activity.findViewById(R.id.seller_error_message);
        this.actionButton = (Button) activity.findViewById(R.id.seller_error_action);
    }

    public void showSpecificError(String message) {
        // The two variants differ only in title and button label; the message handling is shared
        // in show.
        show(R.string.ecomm_seller_error_specific, message, R.string.ecomm_seller_error_go_auth);
    }

    public void showGeneralError(String message) {
        show(R.string.ecomm_seller_error_general, message, R.string.back);
    }

    private void show(int title, String message, int action) {
        this.titleView.setText(title);
        // A null or empty server message falls back to the generic network error text; the context
        // comes from the message view because no activity is kept.
        this.messageView.setText(message == null || message.length() == 0 ? this.messageView.getContext().getString(R.string.neterror) : message);
        this.actionButton.setText(action);
    }

    public Button getActionButton() {
        return this.actionButton;
    }

    /**
     * Only the title and message are recoloured; the action button keeps its layout colours.
     */
    public void onChangeSkinType(int skinType) {
        this.titleView.setTextColor(SkinManager.getColor(skinType, R.color.cp_cont_b));
        this.messageView.setTextColor(SkinManager.getColor(skinType, R.color.cp_cont_d));
    }
}
