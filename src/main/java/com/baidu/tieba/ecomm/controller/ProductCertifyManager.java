/*
 * Sends a category's licences and passes the server's reply to a caller-supplied callback. The
 * constructor registers both the command's path and reply class and a listener on the activity for
 * the same command. submit then stores the callback that the listener reads later.
 */
package com.baidu.tieba.ecomm.controller;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.message.ProductQualificationUploadResponseMessage;
import com.baidu.tieba.ecomm.model.EcommModel;

/** Sends a category's licences, [{lice_title, pic_id}] (1003192), and tells the callback how it went. */
public class ProductCertifyManager {
    public static final String SUBMIT = "c/c/encourage/ecomm/qualification/upload";

    /** Hears the server's answer: 0, or its error and message. */
    public interface Callback {
        void onSubmitted(int errorNo, String errorMsg);
    }

    private final BaseActivity<?> activity;
    /**
     * Each submit overwrites this, so a reply goes to the callback of the most recent submit.
     */
    private Callback callback;

    public ProductCertifyManager(BaseActivity<?> activity) {
        this.activity = activity;
        EcommModel.registerTask(1003192, SUBMIT, ProductQualificationUploadResponseMessage.class);
        activity.registerListener(new HttpMessageListener(1003192) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                // A reply that comes before any submit has set a callback is dropped here.
                if (ProductCertifyManager.this.callback == null) {
                    return;
                }
                // Success needs both the expected reply class and that reply's own upload flag;
                // any other outcome reports the framework's error number.
                boolean success = message instanceof ProductQualificationUploadResponseMessage && ((ProductQualificationUploadResponseMessage) message).isUploadSuccess();
                ProductCertifyManager.this.callback.onSubmitted(success ? 0 : message.getError(), message.getErrorString());
            }
        });
    }

    public void submit(String categoryId, String licences, Callback callback) {
        this.callback = callback;
        HttpMessage message = new HttpMessage(1003192);
        message.addParam("category_id", categoryId);
        // Sent exactly as given, so the caller must already have built the licence list as text.
        message.addParam("lice_info", licences);
        this.activity.sendMessage(message);
    }
}
