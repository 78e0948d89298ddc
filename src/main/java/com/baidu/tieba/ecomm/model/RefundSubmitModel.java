/*
 * Builds the refund-apply message from an order message plus the form's fields, and sends it with
 * the caller's callback, which later learns whether the server accepted it.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoEditActivity;
import com.baidu.tieba.ecomm.message.EcommRefundApplyResponseMessage;

import org.json.JSONArray;

/** Sends the buyer's refund request of an order. */
public class RefundSubmitModel extends EcommRequestModel<RefundSubmitModel.Callback> {
    public static final int CMD = 1003162;

    public interface Callback {
        void onSubmitted(boolean success, String errorString);
    }

    public RefundSubmitModel(EcommRefundInfoEditActivity activity) {
        super(activity.getUniqueId());
        // Acceptance is read from the reply's isResultSuccess, and the error text goes along with
        // it.
        listen(CMD, "c/c/encourage/ecomm/refund/apply", EcommRefundApplyResponseMessage.class,
                (callback, message) -> callback.onSubmitted(message.isResultSuccess(), message.getErrorString()));
    }

    /** images: [{small_pic, big_pic}] of the uploaded pictures, or null for none. */
    public void submit(String orderId, int returnType, int refundType, String reason, String description, JSONArray images, Callback callback) {
        HttpMessage message = orderMessage(CMD, orderId);
        message.addParam("return_type", returnType);
        message.addParam("refund_type", refundType);
        // The reason and the description go out as given, with no trimming or null check here.
        message.addParam("reason", reason);
        message.addParam("refund_desc", description);
        // The picture array is sent as its JSON text, e.g. [{"small_pic":"s","big_pic":"b"}]; with
        // null the param is still sent, as an empty string.
        message.addParam("images", images == null ? "" : images.toString());
        send(message, callback);
    }
}
