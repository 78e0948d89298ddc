/*
 * Routes each click on the order detail page to its action by comparing the clicked view, by
 * identity, with the page's buttons and containers. A match either opens another page with the
 * loaded order, asks for confirmation first, or posts a change request through send. Each request
 * carries the order id and raises a waiting dialog that stays up until a reply listener closes it.
 * Nothing happens until the order has loaded.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.model.OrderDetailLoader;

/** The order detail's buttons, told apart by the view clicked; each acts on the order shown. */
class OrderButtonClickListener implements View.OnClickListener {
    /**
     * Command ids that send posts. Cancel and receive go out only after a dialog. Remind goes out
     * at once, and so does refund when a buyer asks for it.
     */
    static final int CMD_ORDER_CANCEL = 1003117;
    static final int CMD_ORDER_REMIND = 1003118;
    static final int CMD_APPLY_REFUND = 1003145;
    private final EcommOrderDetailActivity mActivity;

    OrderButtonClickListener(EcommOrderDetailActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        EcommOrderDetailActivity a = this.mActivity;
        // orderData is null until the detail has loaded, and every branch below reads it, so
        // clicks before then do nothing.
        if (a.orderData == null) {
            return;
        }
        if (v == a.editFeeButton) {
            a.openEditFee();
        } else if (v == a.cancelButton || v == a.closeButton) {
            a.showConfirmDialog(a.getString(R.string.ecomm_order_detail_cancel_confirm), dialog -> send(CMD_ORDER_CANCEL));
        } else if (v == a.refundButton) {
            // The refund button serves both roles: a seller opens the refund detail page, while a
            // buyer posts the refund application with no dialog.
            if (a.isSeller()) {
                a.openRefundDetail(a.orderData);
            } else {
                send(CMD_APPLY_REFUND);
            }
        } else if (v == a.refundDetailButton) {
            a.openRefundInfo(a.orderData);
        } else if (v == a.payButton || v == a.payBigLayout) {
            a.openPayWallet(a.orderData);
        } else if (v == a.remindSendButton) {
            send(CMD_ORDER_REMIND);
        } else if (v == a.ensureReceiveButton) {
            a.showAlertDialog(a.getString(R.string.ecomm_order_detail_receive_confirm), dialog -> send(OrderDetailLoader.CMD_ORDER_RECEIVE));
        } else if (v == a.dealAgainButton) {
            a.openEnsureOrder(a.orderData);
        } else if (v == a.deliveryDetailButton || v == a.deliverDetailContainer) {
            a.openExpressDetail(a.orderData);
        } else if (v == a.deliveryEditButton || v == a.sendNowContainer) {
            a.openExpressEdit(a.orderData);
        } else if (v == a.callerContainer) {
            // Fills the dialler with the seller's number from the loaded order; ACTION_DIAL does
            // not place the call itself.
            a.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + a.orderData.getSellerPhone())));
        }
    }

    /** Asks the server for this change of the order, under the page's tag. */
    private void send(int cmd) {
        // Only order_id is added, so the command id alone tells the server which change is asked
        // for.
        HttpMessage message = new HttpMessage(cmd);
        message.addParam("order_id", this.mActivity.orderData.getOrderId());
        // The waiting dialog stays open until a reply listener closes it.
        this.mActivity.showLoadingDialog(this.mActivity.getString(R.string.Waiting));
        this.mActivity.sendMessage(message);
    }
}
