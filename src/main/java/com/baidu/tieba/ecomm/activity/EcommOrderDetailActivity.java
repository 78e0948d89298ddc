/*
 * Shows one e-commerce order to either its buyer or its seller, and offers only the actions that
 * fit the order's state. onCreate reads the order id and a pay-direct flag from the launching
 * Intent, binds the views, registers the detail HTTP task and the message listeners, and then
 * sends the detail request. bindOrder stores a loaded EcommOrderData in orderData and rebuilds the
 * page in a fixed order: status banner, action buttons, contact rows and extra detail rows, then
 * the plain text fields. What appears depends on three values read together: the role string, the
 * order state and the refund sub-state. Every move to another screen is a sendMessage of an
 * activity config wrapped in a CustomMessage with id 2002001.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.EcommEnsureOrderActivityConfig;
import com.baidu.tbadk.core.atomData.EcommExpressDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommExpressEditActivityConfig;
import com.baidu.tbadk.core.atomData.EcommOrderEditFeeActivityConfig;
import com.baidu.tbadk.core.atomData.EcommRefundInfoDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommRefundInfoEditActivityConfig;
import com.baidu.tbadk.core.atomData.PayWalletActivityConfig;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.TimeDiffUtils;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.pay.PayConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.DeliveryInfo;
import com.baidu.tieba.ecomm.data.EcommOrderData;
import com.baidu.tieba.ecomm.message.EcommOrderDetailRequestMessage;
import com.baidu.tieba.ecomm.message.EcommOrderDetailResponseHttpMessage;
import com.baidu.tieba.ecomm.model.OrderDetailLoader;
import com.baidu.tieba.ecomm.util.EcommSettings;
import com.baidu.tieba.ecomm.view.OtherDetailTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Order detail screen. The role field decides whether the page is drawn from the buyer's side or
 * the seller's side.
 */
public class EcommOrderDetailActivity extends BaseActivity<EcommOrderDetailActivity> {
    private TextView productTitleText;
    private TextView productNoteText;
    private TextView disbursementsText;
    private TextView feeText;
    TextView complaintButton;
    ScrollView contentScrollView;
    private TextView productPriceText;
    private TextView addressText;
    private TextView deliverNoText;
    private TextView totalMoneyText;
    TextView cancelButton;
    TextView deleteButton;
    TextView editFeeButton;
    LinearLayout loadingLayout;
    TextView closeButton;
    private ViewGroup statusContainer;
    private TextView statusText;
    LinearLayout sendNowContainer;
    LinearLayout deliverDetailContainer;
    private ViewGroup deliverDetailTextContainer;
    private TextView deliverMainText;
    private TextView deliverTimeText;
    private TextView productNumberText;
    private NavigationBar navigationBar;
    private TbImageView productImage;
    TextView refundButton;
    TextView refundDetailButton;
    TextView payButton;
    HeadImageView userIcon;
    private TextView statusSubText;
    TextView remindSendButton;
    TextView ensureReceiveButton;
    TextView dealAgainButton;
    TextView userNameText;
    TextView deliveryDetailButton;
    TextView deliveryEditButton;
    LinearLayout buyerContainer;
    LinearLayout sellerContainer;
    LinearLayout callerContainer;
    OrderDetailLoader orderDetailLoader;
    private TextView consigneeText;
    private LinearLayout controllerContainer;
    TextView forumNameText;
    private NoNetworkView noNetworkView;
    private LinearLayout otherDetailContainer;
    RelativeLayout payBigLayout;
    LinearLayout rootLayout;
    private TextView phoneText;
    /**
     * The order most recently passed to bindOrder. It is null until the first bind, so the open
     * helpers and click handling that read it depend on a completed load.
     */
    EcommOrderData orderData;
    /**
     * Cached dialogs. Each one is built on its first show call and then reused, so later calls
     * show the dialog that was built first.
     */
    private DialogBuilder confirmDialog;
    private DialogBuilder alertDialog;
    private NoDataView mNoDataView;
    /**
     * Only setRole and this initializer assign the role, and both leave it as exactly "buyer" or
     * "seller", so isBuyer and isSeller are always opposites.
     */
    private String role = "buyer";
    /**
     * The default is replaced in onCreate by the "order_id" Intent extra. If that extra is absent,
     * getStringExtra returns null and the request is sent with a null id.
     */
    String mOrderId = "1";
    /**
     * When set, a buyer viewing an unpaid order gets the large pay layout instead of the regular
     * button row (see updateControllerButtons, state 0).
     */
    private boolean payDirect = false;
    /**
     * One click listener is shared by every action button and clickable container wired in initUI.
     * It is built with this activity, so it can reach the package-visible views and orderData.
     */
    private View.OnClickListener buttonClickListener = new OrderButtonClickListener(this);
    /**
     * The detail listener and the task registered in registerOrderTask use the same message id,
     * 1003119, so responses to initData's request reach this listener.
     */
    private HttpMessageListener orderDetailListener = new OrderDetailHttpListener(this, 1003119);
    private HttpMessageListener editFeeListener = new EditFeeHttpListener(this, 1003123);
    private HttpMessageListener orderUpdateListener = new OrderUpdateHttpListener(this, 1003117, true);
    private HttpMessageListener receiveListener = new ReceiveHttpListener(this, 1003172, true);
    private HttpMessageListener remindListener = new RemindHttpListener(this, 1003118, true);
    private HttpMessageListener applyRefundListener = new ApplyRefundHttpListener(this, 1003145, true);
    /**
     * A custom-message listener, unlike the HTTP listeners above. Like them, it is only attached
     * when registerListener runs in onCreate.
     */
    private CustomMessageListener refreshListener = new RefreshOrderListener(this, 2001426);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden and the window resizes when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.ecomm_order_detail_layout);
        this.rootLayout = (LinearLayout) findViewById(R.id.order_root_view);
        this.navigationBar = (NavigationBar) findViewById(R.id.group_address_list_item_divider);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(R.string.ecomm_order_detail_title);
        // The loader is tied to this page's unique id and registers its own task before any
        // request is sent.
        this.orderDetailLoader = new OrderDetailLoader(getUniqueId());
        this.orderDetailLoader.registerOrderTask();
        Intent intent = getIntent();
        // These extras are read before initUI and initData, so the first request and the payDirect
        // branch both see the launch values.
        this.mOrderId = intent.getStringExtra("order_id");
        this.payDirect = intent.getBooleanExtra("is_pay_direct", false);
        // initUI must run before initData, because initData touches payBigLayout and
        // loadingLayout, which stay null until initUI has looked them up.
        initUI();
        // The HTTP task and the listeners are registered before initData sends the first request,
        // so that the response has a route and a handler.
        registerOrderTask();
        registerListener();
        initData();
    }

    private void initUI() {
        // Every view is looked up once here and kept in a field. The update methods only toggle
        // visibility and text on these references and never inflate views.
        this.contentScrollView = (ScrollView) findViewById(R.id.auto_video_error_background);
        this.loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        this.statusContainer = (ViewGroup) findViewById(R.id.order_status_container);
        this.statusText = (TextView) findViewById(R.id.order_status_text);
        this.statusSubText = (TextView) findViewById(R.id.order_status_sub_text);
        this.sendNowContainer = (LinearLayout) findViewById(R.id.send_right_now_container);
        this.deliverDetailContainer = (LinearLayout) findViewById(R.id.deliver_detail_container);
        this.deliverDetailTextContainer = (ViewGroup) findViewById(R.id.deliver_detail_text);
        this.deliverMainText = (TextView) findViewById(R.id.deliver_detail_text_main);
        this.deliverTimeText = (TextView) findViewById(R.id.deliver_detail_text_time);
        this.deliverNoText = (TextView) findViewById(R.id.deliver_detail_no);
        this.consigneeText = (TextView) findViewById(R.id.ic_order_address_info);
        this.phoneText = (TextView) findViewById(R.id.ic_order_address_phone);
        this.addressText = (TextView) findViewById(R.id.ic_order_address_main);
        this.userIcon = (HeadImageView) findViewById(R.id.order_detail_user_icon);
        // The avatar is drawn round for both the buyer's and the seller's portrait.
        this.userIcon.setIsRound(true);
        this.userNameText = (TextView) findViewById(R.id.order_detail_user_name);
        this.forumNameText = (TextView) findViewById(R.id.order_detail_forum_name);
        this.productImage = (TbImageView) findViewById(R.id.pb_ecomm_product_image);
        this.productTitleText = (TextView) findViewById(R.id.item_product_title_text);
        this.productNoteText = (TextView) findViewById(R.id.item_product_note_text);
        this.productPriceText = (TextView) findViewById(R.id.item_product_price_text);
        this.productNumberText = (TextView) findViewById(R.id.item_product_number_text);
        this.totalMoneyText = (TextView) findViewById(R.id.item_product_money_total_text);
        this.feeText = (TextView) findViewById(R.id.item_product_money_fee_text);
        this.disbursementsText = (TextView) findViewById(R.id.item_product_money_disbursements_text);
        this.callerContainer = (LinearLayout) findViewById(R.id.contact_caller_container);
        this.buyerContainer = (LinearLayout) findViewById(R.id.contact_buyer_container);
        this.sellerContainer = (LinearLayout) findViewById(R.id.contact_seller_container);
        this.controllerContainer = (LinearLayout) findViewById(R.id.order_controller_container);
        this.payBigLayout = (RelativeLayout) findViewById(R.id.layout_btn_pay_big);
        this.complaintButton = (TextView) findViewById(R.id.ecomm_order_complaint_btn);
        this.deleteButton = (TextView) findViewById(R.id.ecomm_order_delete_btn);
        this.editFeeButton = (TextView) findViewById(R.id.ecomm_order_edit_fee_btn);
        this.closeButton = (TextView) findViewById(R.id.ecomm_order_close_btn);
        this.refundButton = (TextView) findViewById(R.id.ecomm_order_refund_btn);
        this.refundDetailButton = (TextView) findViewById(R.id.ecomm_order_refund_detail_btn);
        this.payButton = (TextView) findViewById(R.id.ecomm_order_pay_btn);
        this.cancelButton = (TextView) findViewById(R.id.ecomm_order_cancel_btn);
        this.remindSendButton = (TextView) findViewById(R.id.ecomm_order_remind_send_btn);
        this.ensureReceiveButton = (TextView) findViewById(R.id.ecomm_order_ensure_receive_btn);
        this.dealAgainButton = (TextView) findViewById(R.id.ecomm_order_deal_again);
        this.deliveryDetailButton = (TextView) findViewById(R.id.ecomm_order_delivery_detail);
        this.deliveryEditButton = (TextView) findViewById(R.id.ecomm_order_delivery_edit);
        this.noNetworkView = (NoNetworkView) findViewById(R.id.view_no_network);
        this.otherDetailContainer = (LinearLayout) findViewById(R.id.other_detail_container);
        // All of these views send clicks to the same buttonClickListener, so a new clickable
        // control needs its own line here as well as handling in that listener.
        this.complaintButton.setOnClickListener(this.buttonClickListener);
        this.deleteButton.setOnClickListener(this.buttonClickListener);
        this.editFeeButton.setOnClickListener(this.buttonClickListener);
        this.closeButton.setOnClickListener(this.buttonClickListener);
        this.refundButton.setOnClickListener(this.buttonClickListener);
        this.refundDetailButton.setOnClickListener(this.buttonClickListener);
        this.payButton.setOnClickListener(this.buttonClickListener);
        this.payBigLayout.setOnClickListener(this.buttonClickListener);
        this.cancelButton.setOnClickListener(this.buttonClickListener);
        this.remindSendButton.setOnClickListener(this.buttonClickListener);
        this.ensureReceiveButton.setOnClickListener(this.buttonClickListener);
        this.dealAgainButton.setOnClickListener(this.buttonClickListener);
        this.buyerContainer.setOnClickListener(this.buttonClickListener);
        this.sellerContainer.setOnClickListener(this.buttonClickListener);
        this.sendNowContainer.setOnClickListener(this.buttonClickListener);
        this.callerContainer.setOnClickListener(this.buttonClickListener);
        this.deliverDetailContainer.setOnClickListener(this.buttonClickListener);
        this.deliveryDetailButton.setOnClickListener(this.buttonClickListener);
        this.deliveryEditButton.setOnClickListener(this.buttonClickListener);
    }

    /**
     * Needs a bound orderData, because it reads the shipping fee directly.
     */
    final void openEditFee() {
        EcommOrderEditFeeActivityConfig config = new EcommOrderEditFeeActivityConfig(getPageContext().getPageActivity(), this.mOrderId);
        // The fee is scaled by 100 before it is passed on: a ship fee of 12.5 becomes 1250.0.
        config.setFeePrice(this.orderData.getShipFee() * 100.0f);
        sendMessage(new CustomMessage(2002001, config));
    }

    /**
     * The order must not be null: setupOtherDetails and the text fields dereference it without a
     * check. The field is assigned first because updateStatusView reads delivery info through
     * this.orderData rather than through its parameter.
     */
    final void bindOrder(EcommOrderData order) {
        this.orderData = order;
        updateStatusView(this.orderData);
        updateControllerButtons(this.orderData);
        updateContactVisibility(this.orderData);
        setupOtherDetails(this.orderData);
        this.consigneeText.setText(getResources().getString(R.string.ecomm_order_detail_consignee, this.orderData.getDeliveryName()));
        this.phoneText.setText(this.orderData.getBuyerPhone());
        this.addressText.setText(getResources().getString(R.string.ecomm_order_detail_address, this.orderData.getDeliveryAddress()));
        // The forum label is set only when a forum name exists. Otherwise the view keeps whatever
        // text it already held.
        if (!StringUtils.isNull(this.orderData.getForumName())) {
            this.forumNameText.setText(String.valueOf(this.orderData.getForumName()) + getPageContext().getString(R.string.ecomm_forum));
        }
        this.productImage.startLoad(this.orderData.getProductImageUrl(), 10, false);
        this.productTitleText.setText(this.orderData.getProductName());
        // An empty note clears the view, so rebinding with a new order never leaves an earlier
        // note on screen.
        if (StringUtils.isNull(this.orderData.getOrderMsg())) {
            this.productNoteText.setText("");
        } else {
            this.productNoteText.setText(getResources().getString(R.string.ecomm_order_detail_note, this.orderData.getOrderMsg()));
        }
        // Every money value is clamped at zero before formatting. For example, a price of -3.0 is
        // formatted as 0.0, so negative amounts never show.
        this.productPriceText.setText(getResources().getString(R.string.ecomm_order_detail_price_format, UtilHelper.formalDecimalForTwo(Math.max(0.0f, this.orderData.getProductPrice()))));
        // The count is the ecomm_x string followed by the quantity, clamped at zero. A quantity of
        // 3 shows as that prefix plus "3", and -1 shows as the prefix plus "0".
        this.productNumberText.setText(String.valueOf(getPageContext().getString(R.string.ecomm_x)) + Math.max(0, this.orderData.getProductNum()));
        this.totalMoneyText.setText(getResources().getString(R.string.ecomm_order_detail_price_format, UtilHelper.formalDecimalForTwo(Math.max(0.0f, this.orderData.getTotalPrice()))));
        this.feeText.setText(getResources().getString(R.string.ecomm_order_detail_price_format, UtilHelper.formalDecimalForTwo(Math.max(0.0f, this.orderData.getShipFee()))));
        this.disbursementsText.setText(getResources().getString(R.string.ecomm_order_detail_price_format, UtilHelper.formalDecimalForTwo(Math.max(0.0f, this.orderData.getDisbursements()))));
        // The header shows the other party: a seller sees the buyer's name and portrait, and a
        // buyer sees the seller's.
        if (isSeller()) {
            this.userNameText.setText(this.orderData.getBuyerName());
            this.userIcon.startLoad(this.orderData.getBuyerPortrait(), 12, false);
        } else {
            this.userNameText.setText(this.orderData.getSellerName());
            this.userIcon.startLoad(this.orderData.getSellerPortrait(), 12, false);
        }
        // The current state and role are stored through EcommSettings after every bind. A null
        // order would record -1 as the state, together with the buyer flag.
        boolean sellerRole = this.orderData != null ? isSeller() : false;
        int stateValue = this.orderData == null ? -1 : this.orderData.getState();
        EcommSettings.recordOrderState(stateValue, sellerRole);
    }

    /**
     * Opens the refund detail screen for this order. The role is passed along so that screen knows
     * which side is viewing.
     */
    protected void openRefundDetail(EcommOrderData orderData) {
        String orderId = orderData.getOrderId();
        EcommRefundInfoDetailActivityConfig config = new EcommRefundInfoDetailActivityConfig(getPageContext().getPageActivity(), orderId, isSeller());
        sendMessage(new CustomMessage(2002001, config));
    }

    /**
     * Opens the refund edit screen. Unlike its neighbours, it sends through the MessageManager
     * singleton instead of the activity's sendMessage.
     */
    protected void openRefundEdit(EcommOrderData orderData) {
        String orderId = orderData.getOrderId();
        MessageManager messageMgr = MessageManager.getInstance();
        EcommRefundInfoEditActivityConfig config = new EcommRefundInfoEditActivityConfig(getPageContext().getPageActivity(), orderId);
        messageMgr.sendMessage(new CustomMessage(2002001, config));
    }

    /**
     * Starts payment for the order's full total price through the pay wallet screen, passing the
     * order id and that total in a PayConfig.
     */
    protected void openPayWallet(EcommOrderData orderData) {
        String orderId = orderData.getOrderId();
        float totalPrice = orderData.getTotalPrice();
        PayConfig payConfig = new PayConfig(5, orderId, totalPrice, true, false);
        PayWalletActivityConfig activityConfig = new PayWalletActivityConfig(getPageContext().getPageActivity(), payConfig);
        sendMessage(new CustomMessage(2002001, activityConfig));
    }

    /**
     * Does nothing for a null order. Otherwise it opens express editing in buyer or seller mode,
     * chosen by isSeller.
     */
    protected void openExpressEdit(EcommOrderData orderData) {
        if (orderData != null) {
            EcommExpressEditActivityConfig config = new EcommExpressEditActivityConfig(getActivity(), orderData.getOrderId(), !isSeller() ? EcommExpressEditActivityConfig.ECOMM_BUYER : EcommExpressEditActivityConfig.ECOMM_SELLER);
            sendMessage(new CustomMessage(2002001, config));
        }
    }

    /**
     * Does nothing for a null order. Otherwise it opens express tracking by order id.
     */
    protected void openExpressDetail(EcommOrderData orderData) {
        if (orderData != null) {
            EcommExpressDetailActivityConfig config = new EcommExpressDetailActivityConfig(getActivity(), orderData.getOrderId());
            sendMessage(new CustomMessage(2002001, config));
        }
    }

    /**
     * Builds the same refund detail config as openRefundDetail, keyed by order id and role.
     */
    protected void openRefundInfo(EcommOrderData orderData) {
        String orderId = orderData.getOrderId();
        EcommRefundInfoDetailActivityConfig config = new EcommRefundInfoDetailActivityConfig(getPageContext().getPageActivity(), orderId, isSeller());
        sendMessage(new CustomMessage(2002001, config));
    }

    /**
     * Rebuilds the extra detail rows from scratch. The container is emptied first, so repeated
     * binds do not stack duplicate rows.
     */
    private void setupOtherDetails(EcommOrderData orderData) {
        if (this.otherDetailContainer != null) {
            this.otherDetailContainer.removeAllViews();
        }
        addDetailTextView(orderData.getOrderId(), R.string.ecomm_product_order_id_text);
        addWalletOrderIdView(orderData.getWalletOrderId(), R.string.ecomm_product_wallet_order_id_text);
        // Both timestamps go through new Date(long), so they are read as milliseconds since the
        // epoch. They are formatted in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String createTimeText = simpleDateFormat.format(new Date(orderData.getCreateTime()));
        String closeTimeText = simpleDateFormat.format(new Date(orderData.getCloseTime()));
        addDetailTextView(createTimeText, R.string.ecomm_product_create_time_text);
        addDetailTextView(closeTimeText, R.string.ecomm_product_close_time_text);
    }

    /**
     * Adds one row whose text is the format string resId with the value filled in. The value is
     * passed in as it stands, so a null id is filled in as the format sees it.
     */
    private void addDetailTextView(String text, int resId) {
        OtherDetailTextView view = new OtherDetailTextView(getApplicationContext());
        view.setText(getResources().getString(resId, text));
        this.otherDetailContainer.addView(view);
    }

    /**
     * A wallet order id of 0 adds no row, so orders without a wallet id show one fewer line.
     */
    private void addWalletOrderIdView(long walletOrderId, int resId) {
        if (walletOrderId != 0) {
            OtherDetailTextView view = new OtherDetailTextView(getApplicationContext());
            view.setText(getResources().getString(resId, Long.valueOf(walletOrderId)));
            this.otherDetailContainer.addView(view);
        }
    }

    /**
     * A buyer always sees the seller contact row, and sees the call row only when the seller has a
     * phone number. A seller gets only the buyer contact row turned on here.
     */
    private void updateContactVisibility(EcommOrderData orderData) {
        if (isBuyer()) {
            if (StringUtils.isNull(orderData.getSellerPhone())) {
                this.callerContainer.setVisibility(View.GONE);
            } else {
                this.callerContainer.setVisibility(View.VISIBLE);
            }
            this.sellerContainer.setVisibility(View.VISIBLE);
        } else if (isSeller()) {
            this.buyerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides button visibility in layers, and a later layer overrides an earlier one. First comes
     * the switch on state 0 to 4, then the refund sub-state overrides for states 1 and 3, then the
     * seller colour for state 1, then the refunded-after-close case, and last the order-flag
     * override. A null order changes nothing.
     */
    private void updateControllerButtons(EcommOrderData orderData) {
        if (orderData != null) {
            boolean isSeller = isSeller();
            int state = orderData.getState();
            int subState = orderData.getRefundState();
            // The button row is shown and the pay button hidden before the switch, so every state
            // starts from these two values. A state outside 0 to 4 keeps the other buttons as they
            // were.
            this.controllerContainer.setVisibility(View.VISIBLE);
            this.payButton.setVisibility(View.GONE);
            switch (state) {
                case 0:
                    if (isSeller) {
                        this.editFeeButton.setVisibility(View.VISIBLE);
                        this.complaintButton.setVisibility(View.GONE);
                        this.payButton.setVisibility(View.GONE);
                    } else {
                        this.editFeeButton.setVisibility(View.GONE);
                        this.payButton.setVisibility(View.VISIBLE);
                        this.complaintButton.setVisibility(View.VISIBLE);
                        // Buyer with an unpaid order opened in pay-direct mode: the whole button
                        // row is hidden and the large pay layout is shown in its place. initData
                        // hides that layout again before each reload.
                        if (this.payDirect) {
                            this.controllerContainer.setVisibility(View.GONE);
                            this.payBigLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    this.cancelButton.setVisibility(View.VISIBLE);
                    this.refundButton.setVisibility(View.GONE);
                    this.remindSendButton.setVisibility(View.GONE);
                    this.deliveryDetailButton.setVisibility(View.GONE);
                    this.dealAgainButton.setVisibility(View.GONE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.deliveryEditButton.setVisibility(View.GONE);
                    break;
                // Paid and waiting to ship. The seller gets delivery editing, and the buyer gets a
                // refund request, a reminder to ship and a complaint. The refund label differs by
                // role.
                case 1:
                    if (isSeller) {
                        this.refundButton.setVisibility(View.GONE);
                        this.remindSendButton.setVisibility(View.GONE);
                        this.complaintButton.setVisibility(View.GONE);
                        this.deliveryEditButton.setVisibility(View.VISIBLE);
                        this.refundButton.setText(getResources().getString(R.string.ecomm_order_detail_refund));
                    } else {
                        this.refundButton.setVisibility(View.VISIBLE);
                        this.remindSendButton.setVisibility(View.VISIBLE);
                        this.complaintButton.setVisibility(View.VISIBLE);
                        this.deliveryEditButton.setVisibility(View.GONE);
                        this.refundButton.setText(getResources().getString(R.string.ecomm_qualification_apply_refund));
                    }
                    this.cancelButton.setVisibility(View.GONE);
                    this.payButton.setVisibility(View.GONE);
                    this.deliveryDetailButton.setVisibility(View.GONE);
                    this.dealAgainButton.setVisibility(View.GONE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.editFeeButton.setVisibility(View.GONE);
                    break;
                case 2:
                    if (isSeller) {
                        this.complaintButton.setVisibility(View.GONE);
                    } else {
                        this.complaintButton.setVisibility(View.VISIBLE);
                    }
                    this.remindSendButton.setVisibility(View.GONE);
                    this.cancelButton.setVisibility(View.GONE);
                    this.payButton.setVisibility(View.GONE);
                    this.deliveryDetailButton.setVisibility(View.GONE);
                    this.dealAgainButton.setVisibility(View.GONE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.editFeeButton.setVisibility(View.GONE);
                    this.deliveryEditButton.setVisibility(View.GONE);
                    break;
                // Shipped. Only the buyer gets confirm-receipt, refund and complaint. Delivery
                // tracking stays hidden until state 4.
                case 3:
                    if (isSeller) {
                        this.complaintButton.setVisibility(View.GONE);
                        this.ensureReceiveButton.setVisibility(View.GONE);
                        this.refundButton.setVisibility(View.GONE);
                    } else {
                        this.complaintButton.setVisibility(View.VISIBLE);
                        this.ensureReceiveButton.setVisibility(View.VISIBLE);
                        this.refundButton.setVisibility(View.VISIBLE);
                        this.refundButton.setText(getResources().getString(R.string.ecomm_qualification_apply_refund));
                    }
                    this.deliveryDetailButton.setVisibility(View.GONE);
                    this.remindSendButton.setVisibility(View.GONE);
                    this.cancelButton.setVisibility(View.GONE);
                    this.payButton.setVisibility(View.GONE);
                    this.dealAgainButton.setVisibility(View.GONE);
                    this.editFeeButton.setVisibility(View.GONE);
                    this.deliveryEditButton.setVisibility(View.GONE);
                    break;
                case 4:
                    if (isSeller) {
                        this.complaintButton.setVisibility(View.GONE);
                    } else {
                        this.complaintButton.setVisibility(View.VISIBLE);
                    }
                    this.deliveryDetailButton.setVisibility(View.VISIBLE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.remindSendButton.setVisibility(View.GONE);
                    this.cancelButton.setVisibility(View.GONE);
                    this.payButton.setVisibility(View.GONE);
                    this.dealAgainButton.setVisibility(View.GONE);
                    this.editFeeButton.setVisibility(View.GONE);
                    this.deliveryEditButton.setVisibility(View.GONE);
                    break;
            }
            // The same cancel button reads "close order" for a seller and "cancel order" for a
            // buyer.
            if (isSeller) {
                this.cancelButton.setText(getResources().getString(R.string.ecomm_order_detail_close_order));
            } else {
                this.cancelButton.setText(getResources().getString(R.string.ecomm_order_detail_cancel_order));
            }
            // Refund overrides while waiting to ship. For example, seller with state 1 and
            // sub-state 1: the switch turns delivery editing on, this block turns it off again and
            // shows the refund button and complaint, and the colour block below then paints the
            // refund button orange.
            if (state == 1) {
                if (subState == 1) {
                    this.deliveryEditButton.setVisibility(View.GONE);
                    this.payButton.setVisibility(View.GONE);
                    this.remindSendButton.setVisibility(View.GONE);
                    this.complaintButton.setVisibility(View.VISIBLE);
                    if (!isSeller) {
                        this.refundDetailButton.setVisibility(View.VISIBLE);
                        this.refundButton.setVisibility(View.GONE);
                    } else {
                        this.refundDetailButton.setVisibility(View.GONE);
                        this.refundButton.setVisibility(View.VISIBLE);
                    }
                } else if (subState == 2) {
                    this.payButton.setVisibility(View.GONE);
                    this.refundDetailButton.setVisibility(View.VISIBLE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.complaintButton.setVisibility(View.VISIBLE);
                    this.remindSendButton.setVisibility(View.GONE);
                    this.deliveryEditButton.setVisibility(View.GONE);
                    if (!isSeller) {
                        this.refundButton.setVisibility(View.VISIBLE);
                        // After a refusal, with sub-state 2, the buyer's refund button is
                        // relabelled so the request can be made again.
                        this.refundButton.setText(R.string.ecomm_order_detail_refund_buyer_again);
                    } else {
                        this.refundButton.setVisibility(View.GONE);
                    }
                } else if (subState == 5) {
                    this.deliveryEditButton.setVisibility(View.GONE);
                    this.payButton.setVisibility(View.GONE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.remindSendButton.setVisibility(View.GONE);
                    this.refundButton.setVisibility(View.GONE);
                    this.complaintButton.setVisibility(View.VISIBLE);
                    this.refundDetailButton.setVisibility(View.VISIBLE);
                }
            }
            // Refund overrides after shipping. Sub-state 3 is the only one here that turns
            // delivery editing on, and only for the buyer. Sub-states 5 and 6 leave refund details
            // and complaint as the only refund controls.
            if (state == 3) {
                if (subState == 1) {
                    this.deliveryEditButton.setVisibility(View.GONE);
                    this.payButton.setVisibility(View.GONE);
                    this.remindSendButton.setVisibility(View.GONE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.complaintButton.setVisibility(View.VISIBLE);
                    if (!isSeller) {
                        this.refundDetailButton.setVisibility(View.VISIBLE);
                        this.refundButton.setVisibility(View.GONE);
                    } else {
                        this.refundDetailButton.setVisibility(View.GONE);
                        this.refundButton.setVisibility(View.VISIBLE);
                    }
                } else if (subState == 2) {
                    this.payButton.setVisibility(View.GONE);
                    this.refundDetailButton.setVisibility(View.VISIBLE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.complaintButton.setVisibility(View.VISIBLE);
                    if (!isSeller) {
                        this.refundButton.setVisibility(View.VISIBLE);
                        this.refundButton.setText(R.string.ecomm_order_detail_refund_buyer_again);
                    } else {
                        this.refundButton.setVisibility(View.GONE);
                    }
                } else if (subState == 3) {
                    this.payButton.setVisibility(View.GONE);
                    this.refundDetailButton.setVisibility(View.VISIBLE);
                    this.refundButton.setVisibility(View.GONE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.complaintButton.setVisibility(View.VISIBLE);
                    if (!isSeller) {
                        this.deliveryEditButton.setVisibility(View.VISIBLE);
                    } else {
                        this.deliveryEditButton.setVisibility(View.GONE);
                    }
                } else if (subState == 4) {
                    this.payButton.setVisibility(View.GONE);
                    this.deliveryEditButton.setVisibility(View.GONE);
                    this.refundDetailButton.setVisibility(View.VISIBLE);
                    this.refundButton.setVisibility(View.GONE);
                    this.complaintButton.setVisibility(View.VISIBLE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                } else if (subState == 5) {
                    this.deliveryEditButton.setVisibility(View.GONE);
                    this.payButton.setVisibility(View.GONE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.remindSendButton.setVisibility(View.GONE);
                    this.refundButton.setVisibility(View.GONE);
                    this.complaintButton.setVisibility(View.VISIBLE);
                    this.refundDetailButton.setVisibility(View.VISIBLE);
                } else if (subState == 6) {
                    this.deliveryEditButton.setVisibility(View.GONE);
                    this.payButton.setVisibility(View.GONE);
                    this.ensureReceiveButton.setVisibility(View.GONE);
                    this.remindSendButton.setVisibility(View.GONE);
                    this.refundButton.setVisibility(View.GONE);
                    this.complaintButton.setVisibility(View.VISIBLE);
                    this.refundDetailButton.setVisibility(View.VISIBLE);
                }
            }
            // A seller in state 1 gets the orange style on the refund button. The style is applied
            // after the visibility logic, whatever sub-state set that visibility.
            if (state == 1 && isSeller) {
                SkinManager.setBackgroundResource(this.refundButton, R.drawable.ecomm_order_detail_controller_orange_btn_bg);
                this.refundButton.setTextColor(SkinManager.getColor(R.drawable.ecomm_order_detail_controller_orange_text_color));
            }
            // A closed order with refund sub-state 5 is treated like the refunded cases above:
            // refund details and complaint are the only refund controls shown.
            if (state == 2 && subState == 5) {
                this.deliveryEditButton.setVisibility(View.GONE);
                this.payButton.setVisibility(View.GONE);
                this.ensureReceiveButton.setVisibility(View.GONE);
                this.remindSendButton.setVisibility(View.GONE);
                this.refundButton.setVisibility(View.GONE);
                this.complaintButton.setVisibility(View.VISIBLE);
                this.refundDetailButton.setVisibility(View.VISIBLE);
            }
            // Runs last, so it overrides every earlier layer. Any order flag other than 1 leaves
            // the cancel button visible and hides the pay, edit-fee, reminder, receipt, delivery
            // and deal-again controls.
            if (orderData.getOrderFlag() != 1) {
                this.dealAgainButton.setVisibility(View.GONE);
                this.remindSendButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.VISIBLE);
                this.payButton.setVisibility(View.GONE);
                this.deliveryDetailButton.setVisibility(View.GONE);
                this.ensureReceiveButton.setVisibility(View.GONE);
                this.editFeeButton.setVisibility(View.GONE);
                this.deliveryEditButton.setVisibility(View.GONE);
            }
        }
    }

    // Remaining days and hours until the target time, measured from the server-adjusted current time.
    private String formatCountdown(long target, long serverTimeOffset) {
        // The current time is shifted by the server offset, so the countdown follows server time
        // rather than the device clock.
        Date targetDate = new Date(target);
        Date currentDate = new Date(System.currentTimeMillis() + serverTimeOffset);
        long day = TimeDiffUtils.getDayDiff(targetDate, currentDate);
        // Hours are the total hour difference minus whole days. For example, a day difference of 2
        // and an hour difference of 53 give 53 - 48 = 5 hours.
        long hour = TimeDiffUtils.getHourDiff(targetDate, currentDate) - (24 * day);
        // Negative differences are clamped to zero, so a target that has already passed reads as
        // zero days and zero hours.
        long dayCount = day < 0 ? 0 : day;
        long hourCount = hour >= 0 ? hour : 0;
        // Joins the day count, the day unit, the hour count and the hour unit, with no spaces, for
        // example 2天5小时.
        return String.valueOf(dayCount) + "天" + hourCount + "小时";
    }

    /**
     * Opens the order confirmation screen for the same product and thread, so the deal can be
     * placed again. The thread id is passed as a string and the forum name is copied over.
     */
    protected void openEnsureOrder(EcommOrderData orderData) {
        EcommEnsureOrderActivityConfig config = new EcommEnsureOrderActivityConfig(getPageContext().getPageActivity(), orderData.getProductId(), String.valueOf(orderData.getThreadId()));
        config.setForumName(orderData.getForumName());
        sendMessage(new CustomMessage(2002001, config));
    }

    /**
     * Builds the status banner in two passes. The first sets a base text per state, and the second
     * overrides it for refund sub-states in states 1 and 3 and for a refunded closed order. A null
     * order changes nothing.
     */
    private void updateStatusView(EcommOrderData orderData) {
        if (orderData != null) {
            int state = orderData.getState();
            String closeReason = orderData.getCloseReason();
            int subState = orderData.getRefundState();
            // Hidden up front for every state, so only the seller branch of state 1 shows it.
            this.sendNowContainer.setVisibility(View.GONE);
            if (state == 0) {
                this.statusContainer.setVisibility(View.VISIBLE);
                this.deliverDetailContainer.setVisibility(View.GONE);
                this.statusSubText.setVisibility(View.GONE);
                if (isBuyer()) {
                    this.statusText.setText(R.string.ecomm_order_detail_wait_you_pay);
                } else if (isSeller()) {
                    this.statusText.setText(R.string.ecomm_order_detail_wait_buyer_pay);
                }
                this.statusSubText.setVisibility(View.VISIBLE);
                // For an unpaid order, the sub-line shows how long until the order closes
                // automatically, counted down to its close time.
                String closeCountDown = formatCountdown(orderData.getCloseTime(), orderData.getServerTimeOffset());
                this.statusSubText.setText(getResources().getString(R.string.ecomm_order_detail_auto_close_text, closeCountDown));
            } else if (state == 1) {
                this.statusContainer.setVisibility(View.VISIBLE);
                this.deliverDetailContainer.setVisibility(View.GONE);
                if (isBuyer()) {
                    this.statusSubText.setVisibility(View.GONE);
                    this.statusText.setText(R.string.ecomm_order_detail_wait_seller_send_product);
                } else if (isSeller()) {
                    this.statusSubText.setVisibility(View.VISIBLE);
                    this.statusText.setText(R.string.ecomm_order_detail_please_hurry_up_to_send);
                    this.statusSubText.setText(R.string.ecomm_order_detail_buyer_has_pay);
                    // Only a seller in the paid state gets the "send now" entry. It is hidden
                    // above for every other case.
                    this.sendNowContainer.setVisibility(View.VISIBLE);
                }
            } else if (state == 2) {
                this.statusSubText.setVisibility(View.VISIBLE);
                this.statusText.setText(R.string.ecomm_order_detail_deal_has_close);
                this.statusSubText.setText(closeReason);
                // A closed order paints the banner with the cp_cont_d colour. No branch here
                // resets that colour for other states.
                SkinManager.setBackgroundColor(this.statusContainer, R.color.cp_cont_d);
                this.statusContainer.setVisibility(View.VISIBLE);
                this.deliverDetailContainer.setVisibility(View.GONE);
            } else if (state == 3) {
                this.statusContainer.setVisibility(View.VISIBLE);
                this.deliverDetailContainer.setVisibility(View.VISIBLE);
                this.statusSubText.setVisibility(View.VISIBLE);
                // Fills the main delivery line with the delivery name. The delivery block below
                // replaces it when the order has delivery entries.
                this.deliverMainText.setText(getResources().getString(R.string.ecomm_order_detail_auto_receive_text, orderData.getDeliveryName()));
                String receiveCountDown = formatCountdown(orderData.getAutoReceiveTime(), orderData.getServerTimeOffset());
                if (isBuyer()) {
                    this.statusText.setText(R.string.ecomm_order_detail_seller_has_send);
                    this.statusSubText.setText(getResources().getString(R.string.ecomm_order_detail_auto_receive_text_buyer, receiveCountDown));
                } else if (isSeller()) {
                    this.statusText.setText(R.string.ecomm_order_detail_wait_buyer_receive);
                    this.statusSubText.setText(getResources().getString(R.string.ecomm_order_detail_auto_receive_text, receiveCountDown));
                }
            } else if (state == 4) {
                this.statusContainer.setVisibility(View.VISIBLE);
                this.deliverDetailContainer.setVisibility(View.VISIBLE);
                this.statusText.setText(R.string.ecomm_order_detail_deal_success);
            }
            // Runs only when a state above showed the delivery container. An empty or missing
            // delivery list shows the placeholder, and otherwise the first entry's text and time
            // are shown.
            if (this.deliverDetailContainer.getVisibility() == View.VISIBLE) {
                if (this.orderData.getDeliveryInfolist() == null || this.orderData.getDeliveryInfolist().isEmpty()) {
                    this.deliverDetailTextContainer.setVisibility(View.GONE);
                    this.deliverNoText.setVisibility(View.VISIBLE);
                } else {
                    this.deliverDetailTextContainer.setVisibility(View.VISIBLE);
                    this.deliverNoText.setVisibility(View.GONE);
                    this.deliverMainText.setText(this.orderData.getDeliveryInfolist().get(0).getContext());
                    this.deliverTimeText.setText(this.orderData.getDeliveryInfolist().get(0).getFtime());
                }
            }
            // Refund overrides for a paid order waiting to ship. Sub-state 1 shows the time left
            // before the refund is handled automatically, and sub-state 2 hides the sub-line and
            // shows who refused.
            if (state == 1) {
                if (subState == 1) {
                    String refundCountDown = formatCountdown(orderData.getRefundAutoTime(), orderData.getServerTimeOffset());
                    this.statusSubText.setVisibility(View.VISIBLE);
                    this.statusSubText.setText(getResources().getString(R.string.ecomm_order_detail_auto_receive_text_buyer, refundCountDown));
                    if (isBuyer()) {
                        this.statusText.setText(R.string.ecomm_order_refund_processing);
                    } else {
                        this.statusText.setText(R.string.ecomm_order_refund_buyer_processing);
                    }
                } else if (subState == 2) {
                    this.statusSubText.setVisibility(View.GONE);
                    if (isBuyer()) {
                        this.statusText.setText(R.string.ecomm_order_refund_seller_refuse);
                    } else {
                        this.statusText.setText(R.string.ecomm_order_refund_refuse);
                    }
                } else if (subState == 5) {
                    if (isBuyer()) {
                        this.statusText.setText(R.string.ecomm_order_detail_seller_has_refund);
                    } else if (isSeller()) {
                        this.statusText.setText(R.string.ecomm_order_detail_has_refund);
                    }
                }
            } else if (state == 3) {
                // Refund overrides after shipping. Sub-state 1 reuses the sub-line that state 3
                // already made visible, while sub-state 3 counts down to the buyer's deadline for
                // entering return delivery details.
                if (subState == 1) {
                    String refundCountDown = formatCountdown(orderData.getRefundAutoTime(), orderData.getServerTimeOffset());
                    this.statusSubText.setText(getResources().getString(R.string.ecomm_order_detail_auto_receive_text_buyer, refundCountDown));
                    if (isBuyer()) {
                        this.statusText.setText(R.string.ecomm_order_refund_processing);
                    } else {
                        this.statusText.setText(R.string.ecomm_order_refund_buyer_processing);
                    }
                } else if (subState == 2) {
                    this.statusSubText.setVisibility(View.GONE);
                    if (isBuyer()) {
                        this.statusText.setText(R.string.ecomm_order_refund_seller_refuse);
                    } else {
                        this.statusText.setText(R.string.ecomm_order_refund_refuse);
                    }
                } else if (subState == 3) {
                    // The deadline for return delivery details comes from
                    // getRefundDeliveryDeadline, not from the refund auto time used by sub-state
                    // 1.
                    String deliveryCountDown = formatCountdown(orderData.getRefundDeliveryDeadline(), orderData.getServerTimeOffset());
                    this.statusSubText.setVisibility(View.VISIBLE);
                    this.statusSubText.setText(getResources().getString(R.string.ecomm_order_detail_auto_buyer_close_delivery, deliveryCountDown));
                    if (isBuyer()) {
                        this.statusText.setText(R.string.ecomm_order_refund_buyer_write_delivery);
                    } else {
                        this.statusText.setText(R.string.ecomm_order_refund_seller_wait_buyer_write_delivery);
                    }
                } else if (subState == 4) {
                    this.statusSubText.setVisibility(View.GONE);
                    if (isBuyer()) {
                        this.statusText.setText(R.string.ecomm_order_refund_buyer_wait_receiver);
                    } else {
                        this.statusText.setText(R.string.ecomm_order_refund_buyer_wait_seller_receiver);
                    }
                } else if (subState == 5) {
                    this.statusSubText.setVisibility(View.GONE);
                    if (isBuyer()) {
                        this.statusText.setText(R.string.ecomm_order_detail_seller_has_refund);
                    } else {
                        this.statusText.setText(R.string.ecomm_order_detail_seller_refund_success);
                    }
                } else if (subState == 6) {
                    // Sub-state 6 shows the closed title with the close reason, as state 2 does,
                    // but keeps the banner colour of state 3.
                    this.statusSubText.setVisibility(View.VISIBLE);
                    this.statusText.setText(R.string.ecomm_order_detail_deal_has_close);
                    this.statusSubText.setText(closeReason);
                }
            }
            // A closed order with refund sub-state 5 is titled as refunded, not closed, and its
            // close-reason sub-line is hidden.
            if (state == 2 && subState == 5) {
                this.statusSubText.setVisibility(View.GONE);
                if (isBuyer()) {
                    this.statusText.setText(R.string.ecomm_order_detail_seller_has_refund);
                } else if (isSeller()) {
                    this.statusText.setText(R.string.ecomm_order_detail_has_refund);
                }
            }
        }
    }

    /**
     * Shows only the first delivery entry. A null or empty list, or a null first entry, leaves the
     * current text unchanged.
     */
    final void updateDeliveryInfo(ArrayList<DeliveryInfo> list) {
        if (list != null && list.size() > 0) {
            DeliveryInfo info = list.get(0);
            if (info != null) {
                this.deliverMainText.setText(info.getContext());
                this.deliverTimeText.setText(info.getFtime());
            }
        }
    }

    /**
     * Hides the large pay layout, shows the loading view and sends the detail request for
     * mOrderId. The response comes back through the listener on id 1003119.
     */
    final void initData() {
        this.payBigLayout.setVisibility(View.GONE);
        showLoading();
        EcommOrderDetailRequestMessage orderDetailRequest = new EcommOrderDetailRequestMessage();
        orderDetailRequest.setOrderId(this.mOrderId);
        sendMessage(orderDetailRequest);
    }

    /**
     * Any value other than "seller" leaves the role as buyer. A null argument throws a
     * NullPointerException at the first equals call.
     */
    public void setRole(String role) {
        if (role.equals("buyer")) {
            this.role = "buyer";
        } else if (role.equals("seller")) {
            this.role = "seller";
        } else {
            this.role = "buyer";
        }
    }

    final boolean isBuyer() {
        return this.role.equals("buyer");
    }

    final boolean isSeller() {
        return this.role.equals("seller");
    }

    /**
     * Attaches all seven listeners that were created as fields. A listener that is declared but
     * not registered here never receives messages.
     */
    private void registerListener() {
        registerListener(this.orderDetailListener);
        registerListener(this.orderUpdateListener);
        registerListener(this.remindListener);
        registerListener(this.applyRefundListener);
        registerListener(this.editFeeListener);
        registerListener(this.refreshListener);
        registerListener(this.receiveListener);
    }

    /**
     * The request URL is the server address followed by the detail path. The response is parsed
     * into EcommOrderDetailResponseHttpMessage under id 1003119, the id the detail listener uses.
     */
    private void registerOrderTask() {
        String url = String.valueOf(TbConfig.SERVER_ADDRESS) + TbConfig.ECOMM_GET_ORDER_DETAIL;
        TbHttpMessageTask orderRequestTask = new TbHttpMessageTask(1003119, url);
        orderRequestTask.setResponsedClass(EcommOrderDetailResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(orderRequestTask);
    }

    @Override
    protected void onChangeSkinType(int type) {
        // Skin type 1 switches on night mode. The root layout, the navigation bar and, when
        // present, the no-network view are then redrawn for the new skin.
        getLayoutMode().setNightMode(type == 1);
        getLayoutMode().onModeChanged(this.rootLayout);
        this.navigationBar.onChangeSkinType(getPageContext(), type);
        if (this.noNetworkView != null) {
            this.noNetworkView.onChangeSkinType(getPageContext(), type);
        }
    }

    /**
     * Builds a dialog showing the given message. Cancel goes to a CancelDialogClickListener for
     * this activity, and confirm goes to the caller's listener.
     */
    public DialogBuilder createConfirmDialog(String message, DialogBuilder.OnDialogClickListener listener) {
        DialogBuilder dialog = new DialogBuilder(getPageContext().getPageActivity());
        dialog.setMessage(message);
        dialog.setNegativeButton(getPageContext().getString(R.string.cancel), new CancelDialogClickListener(this));
        dialog.setPositiveButton(getPageContext().getString(R.string.confirm), listener);
        dialog.create(getPageContext());
        return dialog;
    }

    /**
     * The text and listener are used only when the dialog is first built. Later calls show the
     * cached dialog with its original message and action.
     */
    protected void showConfirmDialog(String text, DialogBuilder.OnDialogClickListener listener) {
        if (this.confirmDialog == null) {
            this.confirmDialog = createConfirmDialog(text, listener);
        }
        this.confirmDialog.show();
    }

    /**
     * Caches its own dialog, separate from confirmDialog, so the two can carry different messages
     * and actions.
     */
    protected void showAlertDialog(String text, DialogBuilder.OnDialogClickListener listener) {
        if (this.alertDialog == null) {
            this.alertDialog = createConfirmDialog(text, listener);
        }
        this.alertDialog.show();
    }

    /**
     * The empty view is created once, attached to rootLayout with the no-data image. Each later
     * call updates its text option and skin and makes it visible.
     */
    final void showNoDataView(int type) {
        if (this.mNoDataView == null) {
            this.mNoDataView = NoDataViewFactory.createNoDataView(getPageContext().getPageActivity(), this.rootLayout, NoDataViewFactory.ImgOption.create(NoDataViewFactory.ImgType.NODATA, 140), NoDataViewFactory.TextOption.create(type), null);
        }
        this.mNoDataView.setTextOption(NoDataViewFactory.TextOption.create(type));
        this.mNoDataView.onChangeSkinType(getPageContext(), TbadkCoreApplication.getInst().getSkinType());
        this.mNoDataView.setVisibility(View.VISIBLE);
    }

    /**
     * The loading layout is made visible before the base loading view is shown inside it.
     */
    private void showLoading() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        showLoadingView(this.loadingLayout, true, 400);
    }
}
