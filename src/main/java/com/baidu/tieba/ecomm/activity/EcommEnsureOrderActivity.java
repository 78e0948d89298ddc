/*
 * Order confirmation screen for one product. It reads the product id, thread id and forum name
 * from the launching intent, registers two HTTP tasks, and then requests order data while a
 * loading view is shown. orderData holds the address, user and product parts that showOrderData
 * renders. updateTotal uses the same data to price the chosen quantity and set the states of the
 * plus and minus buttons. The quantity lives only as text in numberEditor, and getUnitCount parses
 * it back when submitOrder builds the create request.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.lib.convert.ParseUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.EnsureOrderData;
import com.baidu.tieba.ecomm.message.EcommCreateOrderRequestMessage;
import com.baidu.tieba.ecomm.message.EcommCreateOrderResponseHttpMessage;
import com.baidu.tieba.ecomm.message.EcommGetEnsureOrderRequestMessage;
import com.baidu.tieba.ecomm.message.EcommGetEnsureOrderResponseHttpMessage;

public class EcommEnsureOrderActivity extends BaseActivity<EcommEnsureOrderActivity> {
    /**
     * Shared by the quantity buttons, the forum name, the user name and icon, the go-account
     * button and the address box. It is created in the constructor so it already exists when
     * initUI attaches it.
     */
    private View.OnClickListener clickListener;
    private LinearLayout contentWrapper;
    private TextView feeContent;
    TextView forumNameText;
    private HttpMessageListener mCreateOrderListener;
    private String mForumName;
    private NoDataView mNoDataView;
    private HttpMessageListener mPrepareListener;
    private TbHttpMessageTask mPrepareTask;
    private TbHttpMessageTask mPurchaseTask;
    private CustomMessageListener mCustomMessageListener;
    LinearLayout addressContainer;
    private TbImageView productImage;
    private TextView productTitle;
    private TextView productPrice;
    private TextView productNumber;
    private NoNetworkView noNetworkView;
    EditText numberEditor;
    EditText noteEditor;
    LinearLayout orderRootView;
    TextView submitUserName;
    private NavigationBar navigationBar = null;
    private RelativeLayout errorBackground = null;
    LinearLayout loadingLayout = null;
    private TextView totalTitle = null;
    private TextView totalAmount = null;
    private TextView totalAmountBottom = null;
    private TextView bottomTips = null;
    ImageView numberReduce = null;
    ImageView numberPlus = null;
    TextView goAccount = null;
    private LinearLayout controllerContainer = null;
    /**
     * Read from the "product_id" extra and left at 0 when the extra is absent. The same value is
     * sent in both the prepare request and the create request.
     */
    private long productId = 0;
    /**
     * When this is null, showOrderData shows the no-data view instead. submitOrder reads its
     * address part, and updateTotal reads its product part.
     */
    EnsureOrderData orderData = null;
    private String mThreadId = null;
    /**
     * Copied from the product info in showOrderData. A value below 1 makes updateTotal show both
     * quantity buttons with the disabled images.
     */
    long maxUnitCount = 0;
    private TextView protocolContent = null;
    private CheckBox protocolCheck = null;
    HeadImageView userIcon = null;
    private TextView addressInfoText = null;
    private TextView addressPhone = null;
    private TextView addressMain = null;
    private TextView addressNoneText = null;

    /**
     * The listener command numbers match the tasks built in initTasks: 1003124 for prepare and
     * 1003125 for create. The listeners are created here but only registered later, in onCreate.
     */
    public EcommEnsureOrderActivity() {
        this.clickListener = new EnsureOrderClickListener(this);
        this.mPrepareListener = new EnsureOrderPrepareListener(this, 1003124);
        this.mCreateOrderListener = new EnsureOrderCreateListener(this, 1003125);
        this.mCustomMessageListener = new EnsureOrderCustomMessageListener(this, 2001423);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecomm_submit_order_layout);
        TiebaStatic.logPagePV("c11380");
        this.orderRootView = (LinearLayout) findViewById(R.id.order_root_view);
        this.navigationBar = (NavigationBar) findViewById(R.id.group_address_list_item_divider);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(R.string.ecomm_submit_order_title);
        Intent intent = getIntent();
        this.productId = intent.getLongExtra("product_id", 0L);
        this.mThreadId = intent.getStringExtra("thread_id");
        this.mForumName = intent.getStringExtra("forum_name");
        // initUI runs first because the listeners and watchers it wires use these views. The tasks
        // must be registered before requestOrderData sends its message, so that the command number
        // is bound to a URL.
        initUI();
        initTasks();
        registerListener();
        showLoading();
        requestOrderData();
    }

    /**
     * Sends only productId. The reply is tied to the prepare task, and to its listener, through
     * command 1003124.
     */
    private void requestOrderData() {
        EcommGetEnsureOrderRequestMessage ecommGetEnsureOrderRequestMessage = new EcommGetEnsureOrderRequestMessage();
        ecommGetEnsureOrderRequestMessage.setProductId(this.productId);
        sendMessage(ecommGetEnsureOrderRequestMessage);
    }

    /**
     * The quantity is read straight from the editor text, with 0 passed to ParseUtils.toLong as
     * the fallback value.
     */
    private long getUnitCount() {
        return ParseUtils.toLong(this.numberEditor.getText().toString(), 0L);
    }

    /**
     * The protocol box is checked before the address. A user who has neither ticked the box nor
     * saved an address sees only the protocol message.
     */
    final void submitOrder() {
        if (!this.protocolCheck.isChecked()) {
            showToast(getResources().getString(R.string.ecomm_check_box_agree_before_create_order));
            return;
        }
        EnsureOrderData.AddressInfo addressInfo = this.orderData.getAddressInfo();
        EcommCreateOrderRequestMessage ecommCreateOrderRequestMessage = new EcommCreateOrderRequestMessage();
        ecommCreateOrderRequestMessage.setProductId(this.productId);
        ecommCreateOrderRequestMessage.setThreadId(this.mThreadId);
        // A delivery address id of 0 means there is no saved address. The request is only built
        // and sent with a non-zero id; otherwise the user is asked to enter an address.
        if (addressInfo.getDeliveryAddressId() != 0) {
            ecommCreateOrderRequestMessage.setDeliveryAddressId(String.valueOf(addressInfo.getDeliveryAddressId()));
            ecommCreateOrderRequestMessage.setDeliveryAddress(addressInfo.getDeliveryAddress());
            ecommCreateOrderRequestMessage.setDeliveryName(addressInfo.getDeliveryName());
            ecommCreateOrderRequestMessage.setBuyerPhone(addressInfo.getBuyerPhone());
            // The buyer name is the signed-in account name, not the delivery name from the
            // address.
            ecommCreateOrderRequestMessage.setBuyerName(TbadkCoreApplication.getCurrentAccountName());
            ecommCreateOrderRequestMessage.setZipCode(addressInfo.getZipCode());
            ecommCreateOrderRequestMessage.setUnitCount(getUnitCount());
            ecommCreateOrderRequestMessage.setOrderMsg(this.noteEditor.getText().toString());
            sendMessage(ecommCreateOrderRequestMessage);
            // The waiting dialog opens only on this path. The address prompt below runs only when
            // the id was 0.
            showLoadingDialog(getResources().getString(R.string.Waiting));
            return;
        }
        showToast(getResources().getString(R.string.ecomm_submit_please_enter_address));
    }

    private void initUI() {
        this.contentWrapper = (LinearLayout) findViewById(R.id.content_wrapper_layout);
        this.errorBackground = (RelativeLayout) findViewById(R.id.auto_video_error_background);
        this.loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        this.addressContainer = (LinearLayout) findViewById(R.id.submit_order_buyer_address_container);
        this.addressInfoText = (TextView) findViewById(R.id.ic_order_address_info);
        this.addressPhone = (TextView) findViewById(R.id.ic_order_address_phone);
        this.addressMain = (TextView) findViewById(R.id.ic_order_address_main);
        this.addressNoneText = (TextView) findViewById(R.id.order_address_none_info_text);
        this.userIcon = (HeadImageView) findViewById(R.id.submit_order_user_icon);
        this.userIcon.setIsRound(true);
        this.submitUserName = (TextView) findViewById(R.id.submit_order_user_name);
        this.forumNameText = (TextView) findViewById(R.id.submit_order_forum_name);
        this.productImage = (TbImageView) findViewById(R.id.pb_ecomm_product_image);
        this.productTitle = (TextView) findViewById(R.id.item_product_title_text);
        this.productPrice = (TextView) findViewById(R.id.item_product_price_text);
        this.productNumber = (TextView) findViewById(R.id.item_product_number_text);
        this.feeContent = (TextView) findViewById(R.id.submit_order_fee_content);
        this.totalTitle = (TextView) findViewById(R.id.submit_order_total_title_text);
        this.totalAmount = (TextView) findViewById(R.id.submit_order_total_amount_content);
        this.totalAmountBottom = (TextView) findViewById(R.id.submit_order_total_amount_content_bottom);
        this.bottomTips = (TextView) findViewById(R.id.submit_order_bottom_tips);
        this.numberEditor = (EditText) findViewById(R.id.submit_order_number_editor);
        this.numberReduce = (ImageView) findViewById(R.id.submit_order_number_reduce);
        this.numberPlus = (ImageView) findViewById(R.id.submit_order_number_plus);
        this.noteEditor = (EditText) findViewById(R.id.submit_order_note_editor);
        this.goAccount = (TextView) findViewById(R.id.ecomm_submit_order_go_account);
        this.controllerContainer = (LinearLayout) findViewById(R.id.order_controller_container);
        this.protocolCheck = (CheckBox) findViewById(R.id.protocol_check);
        this.protocolCheck.setButtonDrawable(SkinManager.getDrawable(R.drawable.seller_auth_protocol_check));
        this.protocolContent = (TextView) findViewById(R.id.protocol_content);
        this.noNetworkView = (NoNetworkView) findViewById(R.id.view_no_network);
        this.numberReduce.setOnClickListener(this.clickListener);
        this.numberPlus.setOnClickListener(this.clickListener);
        this.forumNameText.setOnClickListener(this.clickListener);
        this.submitUserName.setOnClickListener(this.clickListener);
        this.userIcon.setOnClickListener(this.clickListener);
        this.goAccount.setOnClickListener(this.clickListener);
        this.addressContainer.setOnClickListener(this.clickListener);
        this.contentWrapper.setOnClickListener(new EnsureOrderContentClickListener(this));
        this.numberEditor.addTextChangedListener(new EnsureOrderNumberWatcher(this));
        this.noteEditor.setOnTouchListener(new EnsureOrderNoteTouchListener(this));
        this.protocolContent.setOnClickListener(new EnsureOrderProtocolClickListener(this));
    }

    /**
     * The no-data view is built once against orderRootView and then reused. Each later call resets
     * its text, reapplies the current skin and shows it, and every call hides the order controls.
     */
    final void showNoDataView() {
        if (this.mNoDataView == null) {
            this.mNoDataView = NoDataViewFactory.createNoDataView(getPageContext().getPageActivity(), this.orderRootView, NoDataViewFactory.ImgOption.create(NoDataViewFactory.ImgType.NODATA, 140), NoDataViewFactory.TextOption.create(R.string.ecomm_submit_order_nodata_tips), null);
        }
        this.mNoDataView.setTextOption(NoDataViewFactory.TextOption.create(R.string.ecomm_submit_order_nodata_tips));
        this.mNoDataView.onChangeSkinType(getPageContext(), TbadkCoreApplication.getInst().getSkinType());
        this.mNoDataView.setVisibility(View.VISIBLE);
        this.controllerContainer.setVisibility(View.GONE);
    }

    final void showOrderData() {
        if (this.orderData == null) {
            showNoDataView();
            return;
        }
        this.errorBackground.setVisibility(View.VISIBLE);
        EnsureOrderData.AddressInfo addressInfo = this.orderData.getAddressInfo();
        EnsureOrderData.UserInfo userInfo = this.orderData.getUserInfo();
        EnsureOrderData.ProductInfo productInfo = this.orderData.getProductInfo();
        // maxUnitCount is cached here so it is already current when the quantity text is set
        // further down.
        this.maxUnitCount = productInfo.getMaxUnitCount();
        this.submitUserName.setText(userInfo.getName());
        this.userIcon.startLoad(userInfo.getAvatar(), 12, false);
        if (!StringUtils.isNull(this.mForumName)) {
            // The forum name is shown with a suffix character appended. This happens only when the
            // intent's forum name passes the StringUtils.isNull check; otherwise the view keeps
            // its layout text.
            this.forumNameText.setText(String.valueOf(this.mForumName) + "吧");
        }
        this.productImage.startLoad(productInfo.getImageUrl(), 10, false);
        this.productTitle.setText(productInfo.getTitle());
        // Price and ship fee both go through formalDecimalForTwo and the same price format string
        // that updateTotal uses for both totals.
        this.productPrice.setText(getResources().getString(R.string.ecomm_order_detail_price_format, UtilHelper.formalDecimalForTwo(productInfo.getPrice())));
        this.feeContent.setText(getResources().getString(R.string.ecomm_order_detail_price_format, UtilHelper.formalDecimalForTwo(productInfo.getShipFee())));
        // Every load resets the quantity to 1. Because this is setText on an EditText, it calls
        // the TextWatcher added in initUI.
        this.numberEditor.setText("1");
        updateAddress(addressInfo);
    }

    /**
     * A null address leaves all address views unchanged. An id of 0 shows only the no-address
     * text.
     */
    final void updateAddress(EnsureOrderData.AddressInfo addressInfo) {
        if (addressInfo != null) {
            if (addressInfo.getDeliveryAddressId() == 0) {
                this.addressNoneText.setVisibility(View.VISIBLE);
                this.addressInfoText.setVisibility(View.GONE);
                this.addressPhone.setVisibility(View.GONE);
                this.addressMain.setVisibility(View.GONE);
                return;
            }
            // With an id set, the consignee name, phone and address are filled in. The phone keeps
            // characters 0 to 2 and everything from index 7 on, so 12345678901 shows as 123, then
            // the mask string, then 8901.
            this.addressInfoText.setText(getResources().getString(R.string.ecomm_submit_order_consignee, addressInfo.getDeliveryName()));
            // Mask the middle digits of the buyer's phone number
            this.addressPhone.setText(String.valueOf(addressInfo.getBuyerPhone().substring(0, 3)) + getResources().getString(R.string.ecomm_mask) + addressInfo.getBuyerPhone().substring(7));
            this.addressMain.setText(getResources().getString(R.string.ecomm_submit_order_address, addressInfo.getDeliveryAddress()));
            // Visibility is switched only after all three texts are set, which is the reverse of
            // the no-address branch above.
            this.addressNoneText.setVisibility(View.GONE);
            this.addressInfoText.setVisibility(View.VISIBLE);
            this.addressPhone.setVisibility(View.VISIBLE);
            this.addressMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until both orderData and its product info exist. The ship fee is multiplied by
     * the count together with the price: price 10, fee 2 and count 3 give (10 + 2) * 3 = 36, shown
     * in both total fields.
     */
    final void updateTotal(long count) {
        if (this.orderData != null && this.orderData.getProductInfo() != null) {
            this.totalTitle.setText(getResources().getString(R.string.ecomm_submit_order_total_number, Long.valueOf(count)));
            this.productNumber.setText(String.valueOf(getResources().getString(R.string.ecomm_x)) + count);
            // Bottom tips are hidden when there is no ship fee
            boolean freeShipping = Math.abs(this.orderData.getProductInfo().getShipFee()) <= 1.0E-6d;
            float totalPrice = (this.orderData.getProductInfo().getPrice() + this.orderData.getProductInfo().getShipFee()) * count;
            this.totalAmount.setText(getResources().getString(R.string.ecomm_order_detail_price_format, UtilHelper.formalDecimalForTwo(totalPrice)));
            this.totalAmountBottom.setText(getResources().getString(R.string.ecomm_order_detail_price_format, UtilHelper.formalDecimalForTwo(totalPrice)));
            // Branches are checked in this order. A max below 1 shows both buttons with the
            // disabled _d images. Count 1 disables only reduce, count equal to the max disables
            // only plus, and any other count enables both. Bottom tips are shown only when count
            // is not 1 and the fee is more than 1e-6 away from zero.
            if (this.maxUnitCount < 1) {
                this.bottomTips.setVisibility(View.GONE);
                SkinManager.setImageResource(this.numberPlus, R.drawable.icn_shop_order_plus_d);
                SkinManager.setImageResource(this.numberReduce, R.drawable.icn_shop_order_reduce_d);
            } else if (count == 1) {
                this.bottomTips.setVisibility(View.GONE);
                SkinManager.setImageResource(this.numberPlus, R.drawable.icn_shop_order_plus);
                SkinManager.setImageResource(this.numberReduce, R.drawable.icn_shop_order_reduce_d);
            } else if (count == this.orderData.getProductInfo().getMaxUnitCount()) {
                if (freeShipping) {
                    this.bottomTips.setVisibility(View.GONE);
                } else {
                    this.bottomTips.setVisibility(View.VISIBLE);
                }
                SkinManager.setImageResource(this.numberPlus, R.drawable.icn_shop_order_plus_d);
                SkinManager.setImageResource(this.numberReduce, R.drawable.icn_shop_order_reduce);
            } else {
                if (freeShipping) {
                    this.bottomTips.setVisibility(View.GONE);
                } else {
                    this.bottomTips.setVisibility(View.VISIBLE);
                }
                SkinManager.setImageResource(this.numberPlus, R.drawable.icn_shop_order_plus);
                SkinManager.setImageResource(this.numberReduce, R.drawable.icn_shop_order_reduce);
            }
        }
    }

    /**
     * Binds command 1003124 to the prepare path and 1003125 to the create path, each with its
     * response class, in the global MessageManager.
     */
    private void initTasks() {
        this.mPrepareTask = new TbHttpMessageTask(1003124, TbConfig.SERVER_ADDRESS + "c/e/ecomm/order/prepare");
        this.mPrepareTask.setResponsedClass(EcommGetEnsureOrderResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(this.mPrepareTask);
        this.mPurchaseTask = new TbHttpMessageTask(1003125, TbConfig.SERVER_ADDRESS + "c/c/encourage/ecomm/order/create");
        this.mPurchaseTask.setResponsedClass(EcommCreateOrderResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(this.mPurchaseTask);
    }

    private void registerListener() {
        registerListener(this.mPrepareListener);
        registerListener(this.mCreateOrderListener);
        registerListener(this.mCustomMessageListener);
    }

    @Override
    protected void onChangeSkinType(int i) {
        // Skin type 1 turns on night mode. The layout mode is reapplied to the whole root view,
        // and the no-network view is skipped when the layout lacks it.
        getLayoutMode().setNightMode(i == 1);
        getLayoutMode().onModeChanged(this.orderRootView);
        this.navigationBar.onChangeSkinType(getPageContext(), i);
        if (this.noNetworkView != null) {
            this.noNetworkView.onChangeSkinType(getPageContext(), i);
        }
    }

    /**
     * The loading container is made visible before it is handed to showLoadingView. onCreate calls
     * this right before requesting data.
     */
    private void showLoading() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        showLoadingView(this.loadingLayout, true, 400);
    }
}
