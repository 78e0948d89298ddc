package com.baidu.tieba.ecomm;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.ecomm.message.EcommCanSendThreadResponseHttpMessage;
import com.baidu.tieba.ecomm.util.EcommSettings;

/**
 * The shop's start: for a signed-in user, asks the server once whether the user may post selling
 * threads (1003128) and keeps the answer in EcommSettings.
 */
public class EcommInitTask implements Runnable {
    public static final int CMD_CAN_SEND_THREAD = 1003128;

    @Override
    public void run() {
        if (!TbadkCoreApplication.isLogin()) {
            return;
        }
        MessageManager.getInstance().registerListener(new HttpMessageListener(CMD_CAN_SEND_THREAD) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                MessageManager.getInstance().unRegisterListener(this);
                EcommSettings.setCanSendThread(((EcommCanSendThreadResponseHttpMessage) message).canSendThread());
            }
        });
        MessageManager.getInstance().sendMessage(new HttpMessage(CMD_CAN_SEND_THREAD));
    }
}
