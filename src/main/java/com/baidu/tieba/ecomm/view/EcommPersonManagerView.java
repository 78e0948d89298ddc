/*
 * Builds the shop page, sets it as the activity's content, and switches between tab pages on
 * request: select shows the order list for pages 0 (bought) and 1 (sold) or the product list for
 * page 2, puts up a loading text and sends that page's request. Two listeners registered on the
 * page context fill the lists when replies arrive and touch the state text only when the reply
 * matches the page now shown. The tabs, back view and show methods are public so the owning
 * activity can wire clicks to them; showPublishPage opens the new-product form instead of
 * switching pages.
 */
package com.baidu.tieba.ecomm.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.atomData.EcommAddCommodityActivityConfig;
import com.baidu.tbadk.core.atomData.EcommOrderDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommProductDetailActivityConfig;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.EcommOrderData;
import com.baidu.tieba.ecomm.message.EcommProductManagerRequestMessage;
import com.baidu.tieba.ecomm.message.EcommProductManagerResponseHttpMessage;
import com.baidu.tieba.ecomm.message.OrderListResponseMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shop pages under four tabs: the orders bought (default), for a seller also the orders
 * sold (1003116), the products (1003112, a tap opens its page, where its seller edits it and puts it
 * on or off shelf) and publishing a new product. A page loads when it is shown; a product saved,
 * or a product's page closed, brings the products page back fresh.
 */
public class EcommPersonManagerView {
    /**
     * Request code of both the product page and the new-product form, so onActivityResult can pick
     * out their results.
     */
    public static final int REQUEST_EDIT_PRODUCT = 25010;
    private final BaseFragmentActivity activity;
    private final TextView backView;
    /**
     * Tab 0 bought orders, 1 sold orders, 2 products, 3 publish; setIsSeller hides 1 to 3 when the
     * user is not a seller.
     */
    private final TextView[] tabs = new TextView[4];
    /**
     * One text line above the lists for loading, error and empty messages; showState hides it for
     * null.
     */
    private final TextView stateView;
    private final ListView orderList;
    private final ProductInfoListView productList;
    private final List<EcommOrderData> orders = new ArrayList<>();
    private final ArrayAdapter<EcommOrderData> orderAdapter;
    /**
     * Which of pages 0 to 2 is shown; it is 0 before any select call.
     */
    private int page;

    public EcommPersonManagerView(BaseFragmentActivity activity, boolean isSeller) {
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(R.color.cp_bg_line_d));
        // The root becomes the content first; everything else is added to it afterwards.
        activity.setContentView(root);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(activity.getResources().getColor(R.color.ecomm_bar_bg));
        this.backView = new TextView(activity);
        this.backView.setText(R.string.ecomm_back);
        this.backView.setTextSize(16);
        this.backView.setPadding(24, 24, 24, 24);
        bar.addView(this.backView);
        TextView title = new TextView(activity);
        title.setText(R.string.ecomm_person_manager_title);
        title.setTextSize(18);
        title.setGravity(android.view.Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.setGravity(android.view.Gravity.CENTER_VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout tabRow = new LinearLayout(activity);
        int[] names = {R.string.ecomm_tab_bought, R.string.ecomm_tab_sold, R.string.ecomm_tab_products, R.string.ecomm_tab_publish};
        // Each tab has width 0 and weight 1, so the visible tabs share the row equally and hiding
        // some with GONE lets the rest widen.
        for (int i = 0; i < 4; i++) {
            this.tabs[i] = new TextView(activity);
            this.tabs[i].setText(names[i]);
            this.tabs[i].setTextSize(15);
            this.tabs[i].setPadding(0, 24, 0, 24);
            this.tabs[i].setSingleLine(true);
            this.tabs[i].setGravity(android.view.Gravity.CENTER);
            tabRow.addView(this.tabs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(tabRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.stateView = new TextView(activity);
        root.addView(this.stateView);
        FrameLayout content = new FrameLayout(activity);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        this.orderList = new ListView(activity);
        this.orderAdapter = new ArrayAdapter<EcommOrderData>(activity, android.R.layout.simple_list_item_1, this.orders) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                EcommOrderData order = getItem(position);
                // A row shows the product name, the count, the total price through
                // formalDecimalForTwo and the state text.
                row.setText(activity.getString(R.string.ecomm_order_row, order.getProductName(), order.getProductNum(),
                        UtilHelper.formalDecimalForTwo(order.getTotalPrice()), activity.getString(stateText(order.getState()))));
                return row;
            }
        };
        this.orderList.setAdapter(this.orderAdapter);
        // A tap opens the order's detail page by its order id; both order pages use this one list
        // and handler.
        this.orderList.setOnItemClickListener((parent, view, position, id) -> MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001,
                new EcommOrderDetailActivityConfig(activity, this.orders.get(position).getOrderId(), false))));
        content.addView(this.orderList);
        this.productList = new ProductInfoListView(activity, false);
        // The action the list passes is ignored: every action on a product opens its page.
        this.productList.setItemActionListener((product, action) -> openProduct(product));
        content.addView(this.productList);
        // The listeners are in place before the first request can go out; the constructor selects
        // no page, so nothing loads until a show method runs.
        listen();
        setIsSeller(isSeller);
    }

    /**
     * Maps an order state to its text: 0 unpaid, 1 paid, 2 closed, 3 shipped; any other value,
     * negative included, shows as done.
     */
    private static int stateText(int state) {
        switch (state) {
            case 0: return R.string.ecomm_order_state_unpaid;
            case 1: return R.string.ecomm_order_state_paid;
            case 2: return R.string.ecomm_order_state_closed;
            case 3: return R.string.ecomm_order_state_shipped;
            default: return R.string.ecomm_order_state_done;
        }
    }

    private void listen() {
        // Both order pages share this listener and the orders list; only the role parameter tells
        // their requests apart.
        HttpMessageListener orderListener = new HttpMessageListener(1003116, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                OrderListResponseMessage reply = (OrderListResponseMessage) message;
                // The list is cleared on every reply, so a failed reply empties it rather than
                // keeping old rows.
                EcommPersonManagerView.this.orders.clear();
                // A reply without the error flag but with a non-zero errCode also adds nothing,
                // and so ends in the no-order text.
                if (!reply.hasError() && reply.getErrCode() == 0) {
                    EcommPersonManagerView.this.orders.addAll(reply.getData().getOrderList());
                }
                orderAdapter.notifyDataSetChanged();
                // The order list is refilled even while the product page is up, but the state text
                // is left alone then; e.g. an order reply arriving after a switch to page 2 keeps
                // the products' state text.
                if (EcommPersonManagerView.this.page != 2) {
                    // The error string when the reply failed, the no-order text when no orders
                    // came back, and null (line hidden) otherwise.
                    showState(reply.hasError() ? reply.getErrorString() : EcommPersonManagerView.this.orders.isEmpty() ? activity.getString(R.string.ecomm_no_order) : null);
                }
            }
        };
        HttpMessageListener productListener = new HttpMessageListener(1003112, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                List<ProductData> list = ((EcommProductManagerResponseHttpMessage) message).getData();
                // The product list is refilled on every reply, even while an order page is shown.
                productList.setProducts(list);
                if (EcommPersonManagerView.this.page == 2) {
                    // A null list counts as failure and shows the reply's error string; an empty
                    // one shows the no-product text.
                    showState(list == null ? message.getErrorString() : list.isEmpty() ? activity.getString(R.string.ecomm_no_product) : null);
                }
            }
        };
        this.activity.getPageContext().registerListener(orderListener);
        this.activity.getPageContext().registerListener(productListener);
    }

    private void showState(String text) {
        // Null both clears and hides the line, so the gap above the lists closes.
        this.stateView.setText(text);
        this.stateView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void send(HttpMessage message) {
        // Every request of this view goes through here, so each carries this page's unique id as
        // its tag.
        message.setTag(this.activity.getPageContext().getUniqueId());
        MessageManager.getInstance().sendMessage(message);
    }

    private void openProduct(ProductData product) {
        // Opened for a result with REQUEST_EDIT_PRODUCT so that closing the product page comes
        // back through onActivityResult.
        EcommProductDetailActivityConfig config = new EcommProductDetailActivityConfig(this.activity, product.id, false);
        config.setRequestCode(REQUEST_EDIT_PRODUCT);
        config.setIntentAction(com.baidu.tbadk.core.frameworkData.IntentAction.ActivityForResult);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
    }

    public void setIsSeller(boolean isSeller) {
        // Tab 0 stays visible for everyone; only tabs 1 to 3 follow the seller flag.
        for (int i = 1; i < 4; i++) {
            this.tabs[i].setVisibility(isSeller ? View.VISIBLE : View.GONE);
        }
    }

    private void select(int page) {
        this.page = page;
        paintTabs();
        // The two lists share one FrameLayout, and exactly one of them is visible after each
        // select.
        this.orderList.setVisibility(page == 2 ? View.GONE : View.VISIBLE);
        this.productList.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        // The loading text stays until the matching listener replaces or hides it.
        showState(this.activity.getString(R.string.loading));
        if (page == 2) {
            send(new EcommProductManagerRequestMessage());
        } else {
            HttpMessage message = new HttpMessage(1003116);
            // Page 1 asks for the orders as seller; page 0, the only other value that reaches
            // here, asks as buyer.
            message.addParam("role", page == 1 ? "seller" : "buyer");
            send(message);
        }
    }

    /** The orders the user bought. */
    public void showDefaultPage() {
        select(0);
    }

    /** The orders of the seller's products. */
    public void showOrderManagePage() {
        select(1);
    }

    /** The seller's products. */
    public void showProductManagePage() {
        select(2);
    }

    /** Opens the form of a new product. */
    public void showPublishPage() {
        // Product id 0 with TYPE_NEW opens an empty form, and its result comes back with
        // REQUEST_EDIT_PRODUCT.
        EcommAddCommodityActivityConfig config = new EcommAddCommodityActivityConfig(this.activity, 0L, EcommAddCommodityActivityConfig.TYPE_NEW);
        config.setRequestCode(REQUEST_EDIT_PRODUCT);
        config.setIntentAction(com.baidu.tbadk.core.frameworkData.IntentAction.ActivityForResult);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
    }

    public TextView getFirstTab() {
        return this.tabs[0];
    }

    public TextView getSecondTab() {
        return this.tabs[1];
    }

    public TextView getThirdTab() {
        return this.tabs[2];
    }

    public TextView getFourthTab() {
        return this.tabs[3];
    }

    public TextView getBackView() {
        return this.backView;
    }

    /** A product saved from here, or a product's page closed, shows the products page fresh. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // RESULT_OK reloads the products page from any page; any other result reloads it only if
        // it was already shown, e.g. backing out of a product page while on page 2.
        if (requestCode == REQUEST_EDIT_PRODUCT && (resultCode == Activity.RESULT_OK || this.page == 2)) {
            showProductManagePage();
        }
    }

    private void paintTabs() {
        for (int i = 0; i < 4; i++) {
            // Only the current page's tab gets the link colour; tab 3 never does, since select
            // only sets pages 0 to 2.
            this.tabs[i].setTextColor(this.activity.getResources().getColor(i == this.page ? R.color.cp_link_tip_a : R.color.cp_cont_b));
        }
    }

    public void onChangeSkinType(int skinType) {
        // Recolours the tabs from the current resources, keeping the shown page highlighted.
        paintTabs();
    }
}
