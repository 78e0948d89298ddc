/*
 * Shows the refund state of one order and the seller's actions on it. onCreate builds the view,
 * reads order_id and is_seller from the intent, stores seller mode in EcommSettings and loads the
 * refund info behind a loading state. Agreeing to the refund and transferring both go through
 * showConfirmDialog and then RefundActionModel with a loading dialog. Refusing opens a reason page
 * under request 100, whose successful result dispatches an order-changed message carrying the
 * order id and closes this page. Express details and the image viewer open through custom
 * messages.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.EcommExpressDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommSellerRefuseRefundReasonActivityConfig;
import com.baidu.tbadk.core.atomData.ImageViewerConfig;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tbadk.coreExtra.message.TaggedMessageData;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.model.RefundActionModel;
import com.baidu.tieba.ecomm.model.RefundInfoDetailModel;
import com.baidu.tieba.ecomm.util.EcommSettings;
import com.baidu.tieba.ecomm.view.RefundInfoDetailView;

import java.util.ArrayList;

public class EcommRefundInfoDetailActivity extends BaseActivity<EcommRefundInfoDetailActivity> {
    private RefundInfoDetailModel detailModel = null;
    private boolean sellerMode;
    public String mOrderId = null;
    /**
     * Limited to 3 images.
     */
    WriteImagesInfo writeImagesInfo = null;
    RefundInfoDetailView refundView = null;
    private RefundActionModel actionModel = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.refundView = new RefundInfoDetailView(this);
        setContentView(this.refundView);
        this.mOrderId = getIntent().getStringExtra("order_id");
        this.detailModel = new RefundInfoDetailModel(this);
        this.writeImagesInfo = new WriteImagesInfo();
        this.writeImagesInfo.setMaxImagesAllowed(3);
        this.sellerMode = getIntent().getBooleanExtra("is_seller", false);
        this.actionModel = new RefundActionModel(this);
        // Written to shared settings before the load, so code that reads EcommSettings while this
        // page is open sees its seller or buyer role.
        EcommSettings.setSellerMode(this.sellerMode);
        loadRefundInfo();
    }

    private void loadRefundInfo() {
        this.refundView.showLoading();
        this.detailModel.loadRefundInfo(this.mOrderId, new RefundInfoLoadCallback(this));
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        super.onNetRefreshButtonClicked();
        // The view is reset before reloading, so a retry after a network error starts from a fresh
        // state.
        this.refundView.resetState();
        loadRefundInfo();
    }

    public boolean isSeller() {
        return this.sellerMode;
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.refundView.onChangeSkinType(i);
    }

    public void openExpressDetail() {
        EcommExpressDetailActivityConfig ecommExpressDetailActivityConfig = new EcommExpressDetailActivityConfig(getActivity(), this.mOrderId);
        // Command 2002001 carries an activity config; openRefuseReason sends its config the same
        // way.
        sendMessage(new CustomMessage(2002001, ecommExpressDetailActivityConfig));
    }

    public void confirmAgreeRefund() {
        // The given listener is wrapped by the dialog's positive button, so nothing is sent unless
        // the user confirms.
        showConfirmDialog(R.string.ecomm_refund_agree_dialog_title, new AgreeRefundDialogListener(this));
    }

    public void submitAgreeRefund() {
        showLoadingDialog(getResources().getString(R.string.loading));
        this.actionModel.agreeRefund(this.mOrderId, new AgreeRefundCallback(this));
    }

    public void confirmTransfer() {
        showConfirmDialog(R.string.ecomm_refund_trans_dialog_title, new TransferDialogListener(this));
    }

    final void submitTransfer() {
        showLoadingDialog(getResources().getString(R.string.loading));
        this.actionModel.transfer(this.mOrderId, new TransferCallback(this));
    }

    /**
     * The message is read through the application instance. The caller's listener goes into
     * ConfirmDialogPositiveListener together with this activity, and cancel has its own listener.
     */
    private void showConfirmDialog(int messageResId, DialogBuilder.OnDialogClickListener listener) {
        DialogBuilder dialog = new DialogBuilder(getPageContext().getPageActivity());
        dialog.setMessage(TbadkCoreApplication.getInst().getString(messageResId));
        dialog.setPositiveButton(R.string.confirm, new ConfirmDialogPositiveListener(this, listener));
        dialog.setNegativeButton(R.string.cancel, new ConfirmDialogNegativeListener(this));
        dialog.create(getPageContext()).show();
    }

    public void openRefuseReason() {
        // Request code 100 is the code onActivityResult checks to learn that the reason page
        // succeeded.
        sendMessage(new CustomMessage(2002001, new EcommSellerRefuseRefundReasonActivityConfig(getPageContext().getPageActivity(), this.mOrderId, 100)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The order-changed message (2001426) carries the order id under
        // RefreshOrderListener.TAG_ORDER_CHANGED, so listeners for that tag can refresh. Any other
        // request code, or a cancel, leaves the page open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            TaggedMessageData tagData = new TaggedMessageData();
            tagData.tag = RefreshOrderListener.TAG_ORDER_CHANGED;
            tagData.data = this.mOrderId;
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2001426, tagData));
            finish();
        }
    }

    /**
     * Null or empty input shows nothing. The start index is clamped into range: with 3 URLs, index
     * 5 becomes 2 and index -1 becomes 0. The last URL is passed to the viewer as a separate
     * argument.
     */
    public void showImageViewer(String[] urls, int index) {
        String lastUrl;
        if (urls == null || urls.length == 0) {
            return;
        }
        // Copies the array into the list form that createConfig takes.
        ArrayList urlList = new ArrayList();
        for (String url : urls) {
            urlList.add(url);
        }
        int position = index < 0 ? 0 : index;
        if (position >= urls.length) {
            position = urls.length - 1;
        }
        if (urlList.size() > 0) {
            lastUrl = (String) urlList.get(urlList.size() - 1);
        } else {
            lastUrl = "";
        }
        // Without a page context nothing is sent.
        if (getPageContext() != null) {
            sendMessage(new CustomMessage(2010000, new ImageViewerConfig(getPageContext().getPageActivity()).createConfig(urlList, position, null, "", "", true, lastUrl, true)));
        }
    }
}
