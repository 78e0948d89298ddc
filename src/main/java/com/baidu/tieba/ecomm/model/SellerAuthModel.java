package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tieba.ecomm.message.ResponseGetPhoneCodeMessage;
import com.baidu.tieba.ecomm.message.ResponseGetSellerInfoMessage;
import com.baidu.tieba.ecomm.message.ResponsePhoneCodeSubmitMessage;

/**
 * The signed-in user's seller verification on the server: the state (1003111), a code sent to a
 * phone (1003129) and the check of that code (1003130). Replies go to the page's listeners.
 */
public class SellerAuthModel {
    public static final String SELLER_INFO = "c/e/ecomm/getSellerInfo";
    public static final String SEND_PHONE_CODE = "c/c/encourage/ecomm/sendPhoneCode";
    public static final String CHECK_PHONE_CODE = "c/c/encourage/ecomm/checkPhoneCode";

    /** Registers the three tasks. */
    public void init() {
        EcommModel.registerTask(1003111, SELLER_INFO, ResponseGetSellerInfoMessage.class);
        EcommModel.registerTask(1003129, SEND_PHONE_CODE, ResponseGetPhoneCodeMessage.class);
        EcommModel.registerTask(1003130, CHECK_PHONE_CODE, ResponsePhoneCodeSubmitMessage.class);
    }

    public void loadAuthStatus() {
        MessageManager.getInstance().sendMessage(new HttpMessage(1003111));
    }

    public void requestPhoneCode(String phone) {
        HttpMessage message = new HttpMessage(1003129);
        message.addParam("phone", phone);
        MessageManager.getInstance().sendMessage(message);
    }

    public void submitPhoneCode(String phone, String code) {
        HttpMessage message = new HttpMessage(1003130);
        message.addParam("phone", phone);
        message.addParam("code", code);
        MessageManager.getInstance().sendMessage(message);
    }
}
