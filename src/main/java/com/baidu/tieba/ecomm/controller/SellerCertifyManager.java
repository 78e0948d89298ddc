/*
 * Sends a seller's identity details and two certificate image ids, then hands the server's reply
 * to a callback. The constructor registers the command's path and reply class, and also registers
 * a listener on the activity for the same command. submit records the callback and sends phone,
 * name, ID number and the front and back picture ids.
 */
package com.baidu.tieba.ecomm.controller;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.data.SellerCertifyData;
import com.baidu.tieba.ecomm.message.SellerQualificationUploadResponseMessage;
import com.baidu.tieba.ecomm.model.EcommModel;

/** Sends a seller's certification (1003191) and tells the callback how it went. */
public class SellerCertifyManager {
    public static final String SUBMIT = "c/c/encourage/ecomm/seller/certify";

    /** Hears the server's answer: 0, or its error and message. */
    public interface Callback {
        void onSubmitted(int errorNo, String errorMsg);
    }

    private final BaseActivity<?> activity;
    /**
     * Overwritten by each submit and read by the listener when the reply arrives; if it is null,
     * the reply is ignored.
     */
    private Callback callback;

    public SellerCertifyManager(BaseActivity<?> activity) {
        this.activity = activity;
        EcommModel.registerTask(1003191, SUBMIT, SellerQualificationUploadResponseMessage.class);
        activity.registerListener(new HttpMessageListener(1003191) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (SellerCertifyManager.this.callback == null) {
                    return;
                }
                // Counts as success only when the reply is the expected class and reports its
                // upload as done; otherwise the framework's error number is passed on.
                boolean success = message instanceof SellerQualificationUploadResponseMessage && ((SellerQualificationUploadResponseMessage) message).isUploadSuccess();
                SellerCertifyManager.this.callback.onSubmitted(success ? 0 : message.getError(), message.getErrorString());
            }
        });
    }

    /**
     * data must have both front and back images set, since their ids are read without any null
     * check.
     */
    public void submit(SellerCertifyData data, Callback callback) {
        // Stored before sending, so it is already in place when the reply comes back.
        this.callback = callback;
        HttpMessage message = new HttpMessage(1003191);
        message.addParam("phone", data.getPhone());
        message.addParam("name", data.getName());
        message.addParam("id_no", data.getIdNumber());
        message.addParam("front_pic_id", data.getFrontCertifyImageData().getId());
        message.addParam("back_pic_id", data.getBackCertifyImageData().getId());
        this.activity.sendMessage(message);
    }
}
