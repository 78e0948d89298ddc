package com.baidu.tieba.ecomm;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.EcommPersonManagerActivityConfig;

/**
 * A host page's call for the user's orders (2016473; data true for the orders sold, else the
 * orders bought): opens the shop's order pages.
 */
public class EcommOrderMessageListener extends CustomMessageListener {
    public EcommOrderMessageListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        boolean asSeller = Boolean.TRUE.equals(message.getData());
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new EcommPersonManagerActivityConfig(TbadkCoreApplication.getInst(),
                asSeller, asSeller ? EcommPersonManagerActivityConfig.SHOW_ORDERS : 0)));
    }
}
